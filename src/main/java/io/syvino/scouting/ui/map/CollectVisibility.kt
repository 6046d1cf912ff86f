/*
 * Suspends while collecting field counter state and updating map controls on each emission.
 */
package io.syvino.scouting.ui.map

suspend fun MapFragment.collectVisibility() {
    mapsViewModel.fieldCounterState.collect(VisibilityCollector(this))
}
