/*
 * Reacts to field-creation state changes. On success it resets the saving flag, starts the local
 * data upload and navigates up. On error it only resets the flag.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController
import io.syvino.scouting.ui.viewModels.AddFieldsViewModel
import io.syvino.scouting.utils.WorkerUtils

@Composable
internal fun CreationNavigationEffect(
    isSaving: MutableState<Boolean>,
    fragment: DrawFieldsFragment,
    creationState: State<AddFieldsViewModel.FieldCreationState>
) {
    // Keyed on the state value, so each new state runs once. Any other state leaves isSaving
    // unchanged.
    LaunchedEffect(key1 = creationState.value) {
        when (creationState.value) {
            is AddFieldsViewModel.FieldCreationState.Success -> {
                isSaving.value = false
                // requireContext throws if the fragment is no longer attached when Success
                // arrives.
                val activity = fragment.requireContext()
                WorkerUtils.runLocalDataUpload(activity)
                fragment.findNavController().navigateUp()
            }
            is AddFieldsViewModel.FieldCreationState.Error -> {
                isSaving.value = false
            }
            else -> {
            }
        }
    }
}
