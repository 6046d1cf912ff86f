/*
 * Holds two optional NDVI values, ndviAvg and ndviStd, both defaulting to null.
 */
package io.syvino.scouting.utils

data class FieldNdvi(
    val ndviAvg: Double? = null,
    val ndviStd: Double? = null
)
