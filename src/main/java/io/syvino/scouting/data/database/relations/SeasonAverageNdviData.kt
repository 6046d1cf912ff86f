/*
 * Holds maximum and minimum season-average NDVI values, each nullable.
 */
package io.syvino.scouting.data.database.relations

data class SeasonAverageNdviData(
    val seasonAverageNdviMax: Double?,
    val seasonAverageNdviMin: Double?
)
