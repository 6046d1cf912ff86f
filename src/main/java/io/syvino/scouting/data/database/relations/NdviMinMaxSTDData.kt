/*
 * Carries the nullable minNdviStd and maxNdviStd values together as one result.
 */
package io.syvino.scouting.data.database.relations

data class NdviMinMaxSTDData(
    val minNdviStd: Double?,
    val maxNdviStd: Double?
)
