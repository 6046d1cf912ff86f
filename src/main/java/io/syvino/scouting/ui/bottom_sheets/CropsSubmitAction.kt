/*
 * Submits edited crops: it first clears the view model's date change state, then either passes the
 * edited crops to onConfirm and closes through onDismiss, or saves the edit under name in a
 * coroutine.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.MutableState
import io.syvino.scouting.ui.viewModels.CropsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CropsSubmitAction(
    val viewModel: CropsViewModel,
    val onConfirm: ((List<*>) -> Unit)?,
    val onDismiss: () -> Unit,
    val name: String?,
    val scope: CoroutineScope,
    val selectedCrops: MutableState<*>,
) : () -> Unit {

    override fun invoke() {
        viewModel.dateChangeState.value = null
        if (onConfirm != null) {
            onConfirm.invoke(viewModel.getEditedCrops())
            onDismiss.invoke()
        } else if (name != null) {
            scope.launch {
                viewModel.saveEditFieldCropsResult(name)
            }
        }
    }
}
