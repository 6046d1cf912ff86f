/*
 * Crop data for one season id: only seasonId and crop are required, and all other fields are
 * nullable.
 */
package io.syvino.scouting.network.models

data class CropBodyFields(
    val seasonId: Int,
    val crop: String,
    val cropColor: String?,
    val sowingDate: String?,
    val harvestDate: String?,
    val yieldValue: Float?,
    val source: String?,
    val variety: String?,
)
