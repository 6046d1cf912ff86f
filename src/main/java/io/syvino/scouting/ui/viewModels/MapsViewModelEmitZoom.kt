package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.ZoomViewState

import kotlinx.coroutines.delay

internal suspend fun MapsViewModel.emitZoom(
    zoom: ZoomViewState,
    lastZoom: ZoomViewState?,
    remember: (ZoomViewState) -> Unit,
    send: suspend (ZoomViewState) -> Unit
) {
    // True when there is no previous zoom or its bbox is null or empty, so repeats are not
    // skipped.
    val needsFallback = lastZoom?.bbox.isNullOrEmpty()
    if (lastZoom?.bbox == zoom.bbox && !needsFallback) {
        return
    }

    // Remembered before sending, so a wait cancelled by a newer zoom still counts as seen
    remember(zoom)

    if (zoom.bbox.isNotEmpty()) {
        send(zoom)
        return
    }

    // Waits 500 ms for a bbox to appear in state; otherwise the empty zoom is sent.
    delay(500)
    val fallback = mapZoomCenterState.value
    if (fallback?.bbox?.isNotEmpty() == true) {
        send(fallback)
    } else {
        send(zoom)
    }
}
