package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.network.ResponseState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Forwards the source into the target only while enabled.
 */
suspend fun createSeasonEnabledCollector(
    enabled: Boolean,
    source: Flow<ResponseState>,
    target: MutableStateFlow<ResponseState>
) {
    // When disabled this returns at once and the target keeps whatever it last held. When enabled
    // it suspends until the source completes or is cancelled.
    if (enabled) {
        source.collect(CreateSeasonStateSink(target))
    }
}
