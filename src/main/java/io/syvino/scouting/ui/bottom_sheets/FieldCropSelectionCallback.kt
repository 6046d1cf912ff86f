/*
 * Callback objects that implement Kotlin function types, so they can be passed wherever a lambda
 * taking an index, a crop name or an issue type is expected. The index callback writes the chosen
 * index into shared Compose state from a coroutine. The crop and issue callbacks send the choice
 * and their stored edit intent to a view model, and then set their MutableState to null. Because
 * that order is fixed, the update call is always made before readers of the state see it cleared.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.MutableState
import io.syvino.scouting.datamanager.models.CropModel
import io.syvino.scouting.network.models.IssuePostModel.IssueModel
import io.syvino.scouting.ui.viewModels.CropsViewModel
import io.syvino.scouting.ui.viewModels.NotesViewModel
import io.syvino.scouting.ui.viewModels.intent.EditCropIntent
import io.syvino.scouting.ui.viewModels.intent.EditIssueIntent
import io.syvino.scouting.ui.viewModels.updateIssueItemType
import io.syvino.scouting.ui.viewModels.states.issues.IssueTypeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds only the scope and the target state, so a new instance is needed for each scope and state
 * pair.
 */
class FieldSelectedIndexCallback(
    private val coroutineScope: CoroutineScope,
    private val selectedIndexState: MutableState<Int>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The selection is applied from a coroutine launched in the sheet's scope.
        coroutineScope.launch {
            // Assigning the value causes any composable that reads this state to recompose with
            // the new index.
            selectedIndexState.value = index
        }
    }
}

class FieldCropSelectionCallback(
    private val fieldViewBottomSheet: FieldViewBottomSheet,
    private val editCropIntent: EditCropIntent.EditCropModelIntent,
    private val editedIssueInCropState: MutableState<CropModel?>,
) : (String) -> Unit {
    override fun invoke(selectedCrop: String) {
        // The view model is read from the bottom sheet at call time and is not stored in this
        // object; the crop string and the intent are passed through unchanged.
        fieldViewBottomSheet.cropsViewModelLazy.value.updateItemCropModel(
            selectedCrop,
            editCropIntent,
        )
        // Cleared only after the update call returns.
        editedIssueInCropState.value = null
    }

}

/**
 * Same flow as FieldCropSelectionCallback, but it holds the CropsViewModel directly instead of
 * reaching it through the bottom sheet.
 */
class FieldCropSelectionEditCropCallback(
    private val cropsViewModel: CropsViewModel,
    private val editCropIntent: EditCropIntent.EditCropModelIntent,
    private val editedCropState: MutableState<CropModel?>,
) : (String) -> Unit {
    override fun invoke(selectedCrop: String) {
        cropsViewModel.updateItemCropModel(
            selectedCrop,
            editCropIntent
        )
        editedCropState.value = null
    }
}

class FieldIssueSelectionEditIssueCallback(
    private val notesViewModel: NotesViewModel,
    private val editIssueIntent: EditIssueIntent.EditSelectedIssueIntent,
    private val editedIssueState: MutableState<IssueModel?>,
) : (IssueTypeState) -> Unit {
    override fun invoke(issueTypeState: IssueTypeState) {
        // updateIssueItemType is an extension function imported from the viewModels package; it
        // gets the chosen type and the stored intent.
        notesViewModel.updateIssueItemType(
            issueTypeState,
            editIssueIntent
        )
        editedIssueState.value = null
    }
}
