/*
 * Raw progress and its maximum, both Doubles, divided when drawing.
 */
package io.syvino.scouting.ui.composables

data class GradientProgressBarValues(
    val progress: Double,
    val maxValue: Double,
)
