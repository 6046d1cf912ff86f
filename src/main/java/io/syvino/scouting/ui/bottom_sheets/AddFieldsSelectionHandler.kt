/*
 * Passes a chosen list of crop edit items to the view model, keyed by the crop name held in the
 * shared selection state.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.MutableState

import io.syvino.scouting.ui.viewModels.AddFieldsViewModel
import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditItemState

class AddFieldsSelectionHandler(val viewModel: AddFieldsViewModel, val selectedCropState: MutableState<String?>, val kind: Int) :
    (List<*>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: List<*>) {
        // Throws when no crop is selected.
        val name = selectedCropState.value!!
        viewModel.updatePredictedCrops(name, p1 as List<CropEditItemState>)
    }
}
