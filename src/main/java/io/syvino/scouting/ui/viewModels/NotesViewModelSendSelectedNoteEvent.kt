/*
 * Forwards a note uuid to viewEvents, suspending until it is accepted.
 */
package io.syvino.scouting.ui.viewModels

suspend fun NotesViewModel.sendSelectedNoteEvent(noteUuid: String) {
    viewEvents.emit(noteUuid)
}
