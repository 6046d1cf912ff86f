/*
 * Passes each CreateFieldsState it receives straight to createFieldsDraws on the fragment's view
 * model.
 */
package io.syvino.scouting.ui.add_field

import io.syvino.scouting.ui.viewModels.states.CreateFieldsState

class CreateFieldsStateLambda(
    private val fragment: DrawFieldsFragment,
) : (CreateFieldsState) -> Unit {
    override fun invoke(state: CreateFieldsState) {
        fragment.addFieldsViewModel.createFieldsDraws(state)
    }
}
