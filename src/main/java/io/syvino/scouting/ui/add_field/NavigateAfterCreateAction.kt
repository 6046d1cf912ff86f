/*
 * Coroutine block that acts only when field creation is Success. It clears the loading flag,
 * starts the local data upload with the fragment's context, then navigates up. Any other creation
 * state changes nothing.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController
import io.syvino.scouting.ui.viewModels.AddFieldsViewModel
import io.syvino.scouting.utils.WorkerUtils
import kotlinx.coroutines.CoroutineScope

internal class NavigateAfterCreateAction(
    private val loadingState: MutableState<Boolean>,
    private val fragment: AddFieldsFragment,
    private val creationState: State<AddFieldsViewModel.FieldCreationState>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val state = creationState.value
        if (state is AddFieldsViewModel.FieldCreationState.Success) {
            loadingState.value = false
            // requireContext throws if the fragment is not attached at this point.
            WorkerUtils.runLocalDataUpload(fragment.requireContext())
            fragment.findNavController().navigateUp()
        }
    }
}
