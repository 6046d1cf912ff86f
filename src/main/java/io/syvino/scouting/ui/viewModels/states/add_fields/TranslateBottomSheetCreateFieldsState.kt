/*
 * Groups every label of a field-creation dialog into one immutable value; all eleven are required
 * non-null strings, so a caller must supply each at construction.
 */
package io.syvino.scouting.ui.viewModels.states.add_fields

data class TranslateBottomSheetCreateFieldsState(
    val dialogTitle: String,
    val dialogCancelButton: String,
    val dialogSaveButton: String,
    val fieldNameTitle: String,
    val selectCropTitle: String,
    val multiCropTitle: String,
    val editCropTitle: String,
    val cropTapToSelect: String,
    val plantingDate: String,
    val harvestDate: String,
    val otherCrop: String


)
