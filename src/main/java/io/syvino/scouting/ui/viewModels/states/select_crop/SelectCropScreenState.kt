/*
 * Bundles the screen's search query, label texts and mixed list of row states.
 */
package io.syvino.scouting.ui.viewModels.states.select_crop

data class SelectCropScreenState(
    val searchQuery: String,
    val screenTitle: String,
    val cancelText: String,
    val searchText: String,
    val cropList: List<SelectCropItemState>
)
