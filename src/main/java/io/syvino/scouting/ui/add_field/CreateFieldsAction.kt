/*
 * Callback that forwards a CreateFieldsState to the fragment's view model createFields, reading
 * viewModel each call.
 */
package io.syvino.scouting.ui.add_field

import io.syvino.scouting.ui.viewModels.states.CreateFieldsState

internal class CreateFieldsAction(
    private val fragment: AddFieldsFragment,
) : (CreateFieldsState) -> Unit {
    override fun invoke(state: CreateFieldsState) {
        fragment.viewModel.createFields(state)
    }
}
