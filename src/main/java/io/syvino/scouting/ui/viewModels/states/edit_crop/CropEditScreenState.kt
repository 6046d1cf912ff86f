/*
 * Holds the crop edit screen's state as its list of crop rows.
 */
package io.syvino.scouting.ui.viewModels.states.edit_crop

data class CropEditScreenState(
    val crops: List<CropEditItemState>
)
