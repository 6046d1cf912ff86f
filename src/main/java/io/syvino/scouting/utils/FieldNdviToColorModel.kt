/*
 * Pairs a uuid with optional FieldNdvi data, which defaults to null.
 */
package io.syvino.scouting.utils

data class FieldNdviToColorModel(
    val uuid: String,
    val ndvi: FieldNdvi? = null,
)
