/*
 * Coroutine block for a Success state that asks the fragment for geos when isAskGeos is set and
 * otherwise turns processing off in the view model.
 */
package io.syvino.scouting.ui.add_field

import io.syvino.scouting.ui.viewModels.states.add_fields.AddFieldsScreenState
import kotlinx.coroutines.CoroutineScope

private class AskGeosAction(
    private val success: AddFieldsScreenState.Success,
    private val fragment: AddFieldsFragment
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (success.isAskGeos) fragment.askGeos()
        else fragment.viewModel.setProcessing(false)
    }
}
