/*
 * Plain holder for one crop's ids and details, where colour, variety and both dates may be null.
 */
package io.syvino.scouting.data.database.relations

data class CropData(
    val cropUuid: String,
    val cropId: Int,
    val cropName: String,
    val color: String?,
    val variety: String?,
    val harvestDate: String?,
    val sowingDate: String?
)
