/*
 * Back-press handler: when any field ids are selected it raises the error flag and stays on
 * screen, and when none are selected it clears the flag and navigates up.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController

class AddFieldsBackPressAction(
    private val fragment: AddFieldsFragment,
    private val errorState: MutableState<Boolean>,
) : () -> Unit {
    override operator fun invoke() {
        // The selection is read from the view model at press time, not when the handler is built.
        val empty = fragment.viewModel.selectedFieldIds.isEmpty()
        if (!empty) {
            errorState.value = true
        } else {
            errorState.value = false
            with(fragment) {
                findNavController().navigateUp()
            }
        }
    }
}
