/*
 * Suspends while collecting zoom state and moving the map camera on each emission.
 */
package io.syvino.scouting.ui.map

suspend fun MapFragment.collectZoomState() {
    mapsViewModel.zoomStateFlow.collect(ZoomCollector(this))
}
