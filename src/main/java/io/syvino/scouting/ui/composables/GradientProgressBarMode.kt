/*
 * Chooses between a blended gradient track and solid per-color blocks.
 */
package io.syvino.scouting.ui.composables

enum class GradientProgressBarMode {
    MERGE_COLORS,
    SEPARATE_COLORS
}
