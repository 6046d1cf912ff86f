/*
 * Sealed note-editing actions for exhaustive when handling; actions without a payload are data
 * objects, while the rest carry the value they apply, such as a color, image UUID or text.
 */
package io.syvino.scouting.ui.viewModels.intent

import io.syvino.scouting.datamanager.models.NoteColor

sealed interface EditNoteIntent {
    data class EditColor(val noteColor: NoteColor) : EditNoteIntent
    @JvmInline
    value class EditIssues(val withSelecting: Boolean) : EditNoteIntent
    @JvmInline
    value class EditField(val crossRefUuid: String) : EditNoteIntent
    data object EditCamera : EditNoteIntent
    data object EditGallery : EditNoteIntent
    /**
     * selectedIndex is a position within images and picks which entry is selected.
     */
    data class ShowImageViewer(
        val images: List<String>,
        val selectedIndex: Int
    ) : EditNoteIntent
    data class RemoveImage(val imageUuid: String) : EditNoteIntent
    @JvmInline
    value class EditText(val updatedText: String) : EditNoteIntent
}
