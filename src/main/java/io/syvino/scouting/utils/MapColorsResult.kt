/*
 * Pairs the colors for each uuid with the legend built in the same pass.
 */
package io.syvino.scouting.utils

data class MapColorsResult(
    val mapColors: Map<String, MapColor>,
    val mapLegend: MapLegend
)
