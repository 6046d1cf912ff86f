/*
 * Holds the legend range labels, which default to 0..1, and a mutable list of field points
 * appended during building.
 */
package io.syvino.scouting.utils

data class MapLegend(
    val labels: List<Double> = listOf(0.0, 1.0),
    val data: MutableList<MapLegendData> = arrayListOf(),
)
