/*
 * Forwards non-null map zoom states to emitZoom, cancelling an unfinished emission whenever a
 * newer state arrives.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.ZoomViewState

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun MapsViewModel.collectZoomUpdates(send: suspend (ZoomViewState) -> Unit) {
    // Shared across emissions and updated only through emitZoom's callback.
    var lastZoom: ZoomViewState? = null
    mapZoomCenterState.filterNotNull().collectLatest { zoom ->
        emitZoom(zoom, lastZoom, { lastZoom = it }, send)
    }
}
