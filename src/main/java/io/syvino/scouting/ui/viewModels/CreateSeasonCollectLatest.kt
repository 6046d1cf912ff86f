/*
 * Mirrors valueFlow into stateFlow while the latest trigger value is true, cancelling any running
 * forward whenever the trigger emits again.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.network.ResponseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Restarts forwarding of the value flow each time the trigger changes.
 */
suspend fun createSeasonCollectLatest(
    triggerFlow: Flow<Boolean>,
    valueFlow: Flow<ResponseState>,
    stateFlow: MutableStateFlow<ResponseState>
) {
    // A false trigger cancels forwarding, leaving stateFlow at its last value.
    triggerFlow.collectLatest { enabled ->
        createSeasonEnabledCollector(
            enabled = enabled,
            source = valueFlow,
            target = stateFlow
        )
    }
}
