/*
 * Selects the content padding LayerIndexButton uses; both values draw the same arrow.
 */
package io.syvino.scouting.ui.composables

enum class LayerIndexButtonMode {
    FRAGMENT_MODE,
    DIALOG_MODE
}
