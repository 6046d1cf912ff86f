/*
 * Returns the same zoom update flow for any key, since the key is unused.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.ZoomViewState

import kotlinx.coroutines.flow.Flow

internal fun MapsViewModel.zoomFlowFor(@Suppress("UNUSED_PARAMETER") key: String): Flow<ZoomViewState> {
    return zoomUpdatesFlow()
}
