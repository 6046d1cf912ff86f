package io.syvino.scouting.ui.map

suspend fun MapFragment.collectVisibility() {
    // Applies visibility states until collection is cancelled.
    mapsViewModel.visibilityStateFlow.collect(VisibilityCollector(this))
}
