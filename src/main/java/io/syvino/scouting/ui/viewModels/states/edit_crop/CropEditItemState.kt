/*
 * Holds one editable crop row: the crop model, plus an optional variety and optional sowing and
 * harvest dates, each with a placeholder for when it is null.
 */
package io.syvino.scouting.ui.viewModels.states.edit_crop

import io.syvino.scouting.datamanager.models.CropModel

data class CropEditItemState(
    val userCropUuid: String,
    val userCropId: Int,
    val cropModel: CropModel,
    val variety: String?,
    val varietyPlaceholder: String,
    val formattedSowingDate: String?,
    val sowingDateInMillis: Long?,
    val sowingDatePlaceholder: String,
    val formattedHarvestDate: String?,
    val harvestDateInMillis: Long?,
    val harvestDatePlaceholder: String
)
