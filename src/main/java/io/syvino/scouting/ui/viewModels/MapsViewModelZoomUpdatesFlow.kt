/*
 * Exposes zoom updates as a cold flow: each collector starts its own collectZoomUpdates loop,
 * which sends states into the channel.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.ZoomViewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

internal fun MapsViewModel.zoomUpdatesFlow(): Flow<ZoomViewState> = channelFlow {
    launch {
        collectZoomUpdates { send(it) }
    }
}
