/*
 * Suspends while collecting notes state into the fragment's point annotations.
 */
package io.syvino.scouting.ui.map

suspend fun MapFragment.collectNotesState() {
    mapsViewModel.notesStateFlow.collect(NotesStateCollector(this))
}
