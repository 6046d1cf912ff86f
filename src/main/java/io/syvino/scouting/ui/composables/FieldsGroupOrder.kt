/*
 * Groups fields by crop or by folder, a FieldsOption kind.
 */
package io.syvino.scouting.ui.composables

enum class FieldsGroupOrder : FieldsOption {
    CROP,
    FOLDER
}
