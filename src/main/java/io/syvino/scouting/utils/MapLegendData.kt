/*
 * One legend point: the value x plotted for the field with this uuid.
 */
package io.syvino.scouting.utils

data class MapLegendData(
    val x: Double,
    val uuid: String
)
