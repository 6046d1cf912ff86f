package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.network.ResponseState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Copies every collected state into the target state flow.
 */
class CreateSeasonStateSink(
    private val stateFlow: MutableStateFlow<ResponseState>
) : FlowCollector<ResponseState> {
    /**
     * A StateFlow skips values equal to the current one, so repeated equal states reach observers
     * only once.
     */
    override suspend fun emit(value: ResponseState) {
        stateFlow.value = value
    }
}
