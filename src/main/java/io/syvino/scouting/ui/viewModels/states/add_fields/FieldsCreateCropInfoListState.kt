/*
 * Pairs a list of crop item states with a boolean single-crop flag.
 */
package io.syvino.scouting.ui.viewModels.states.add_fields

data class FieldsCreateCropInfoListState(
    val cropInfoItems: List<FieldsCreateCropItemState>,
    val isSingleCrop: Boolean
)
