/*
 * Suspends while collecting edit events, opening a field sheet for each.
 */
package io.syvino.scouting.ui.map

suspend fun MapFragment.collectCrossRef() {
    notesViewModelDelegate.value.editEventsFlow.collect(CrossRefCollector(this))
}
