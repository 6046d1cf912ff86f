/*
 * Holds NDVI legend bounds as nullable strings, so either end may be absent.
 */
package io.syvino.scouting.ui.viewModels.states

data class LegendNdviMinMax(
    val minValue: String?,
    val maxValue: String?
)
