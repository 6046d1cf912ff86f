package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.MutableState

import io.syvino.scouting.ui.viewModels.AddFieldsViewModel

class AddFieldsSelectionHandler(val viewModel: AddFieldsViewModel, val selectedCropState: MutableState<String?>, val kind: Int) :
    (List<*>) -> Unit {
    override fun invoke(p1: List<*>) {
        // Throws when no crop is selected yet, so invoke only after selectedCropState is set.
        val name = selectedCropState.value!!
        viewModel.updatePredictedCrops(name, p1)
    }
}
