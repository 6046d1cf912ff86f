/*
 * Groups crop item states with a single-crop flag that is stored alongside the list, not computed
 * from it.
 */
package io.syvino.scouting.ui.viewModels.states.field_details

data class CropInfoListState(
    val cropInfoItems: List<CropItemState>,
    val isSingleCrop: Boolean
)
