/*
 * Forwards a field uuid to editEvents, suspending until it is accepted.
 */
package io.syvino.scouting.ui.viewModels

suspend fun NotesViewModel.sendSelectedFieldEvent(fieldUuid: String) {
    editEvents.emit(fieldUuid)
}
