/*
 * Mirrors a PredictFieldsState into a shared loading flag. The flag is true only for Loading and
 * false for Idle, Success and Error, and a null state leaves it unchanged.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import io.syvino.scouting.ui.viewModels.states.PredictFieldsState

internal class PredictStateLoadingUpdater(
    private val loadingState: MutableState<Boolean>
) {

    /**
     * The write happens during composition, so each recomposition of the caller applies the
     * mapping again.
     */
    @Composable
    operator fun invoke(state: PredictFieldsState?) {
        when (state) {
            is PredictFieldsState.Error -> loadingState.value = false
            PredictFieldsState.Idle -> loadingState.value = false
            PredictFieldsState.Loading -> loadingState.value = true
            PredictFieldsState.Success -> loadingState.value = false
            null -> {}
        }
    }
}
