/*
 * Sealed note-viewing actions; each names its note by noteUuid except ShowShareNote, which carries
 * only a shareCode, and sharing and deleting also pass the numeric noteId.
 */
package io.syvino.scouting.ui.viewModels.intent

import io.syvino.scouting.managers.AnalyticsManager

sealed interface ViewNoteIntent {

    @JvmInline
    value class EditNote(val noteUuid: String): ViewNoteIntent
    data class ShowImageViewer(val noteUuid: String, val selectedIndex: Int): ViewNoteIntent
    data class CreateShareNote(val noteUuid: String, val noteId: Int): ViewNoteIntent
    data class ShowShareNote(val shareCode: String): ViewNoteIntent
    data class DeleteNote(
        val noteUuid: String,
        val noteId: Int,
        val noteLogParams: AnalyticsManager.NoteLogParams
    ): ViewNoteIntent
}
