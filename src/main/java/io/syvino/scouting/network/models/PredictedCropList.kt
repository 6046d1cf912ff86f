/*
 * Groups a list of crop edit item states under one field identifier.
 */
package io.syvino.scouting.network.models

import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditItemState

data class PredictedCropList(
    val fieldId: String,
    val cropEditItemStates: List<CropEditItemState>
)
