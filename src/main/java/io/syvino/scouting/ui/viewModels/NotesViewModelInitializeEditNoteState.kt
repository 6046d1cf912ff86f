/*
 * Loads an existing note by uuid and publishes an edit-mode state for it. Images and issues marked
 * LOCAL_DELETED are dropped, the rest are mapped to UI items, and the stored color name is matched
 * to a NoteColor. The result is saved as initialEditNote and emitted on editNoteStateFlow.
 */
package io.syvino.scouting.ui.viewModels

import android.util.Log
import io.syvino.scouting.datamanager.models.FieldModel
import io.syvino.scouting.datamanager.models.NoteColor
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteMode
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteState

/**
 *  Preform required initialization logic to start edit note screen
 *  for editing existing note
 *  @param noteUuid: String uuid to load the note by from database
 */
suspend fun NotesViewModel.initializeEditNoteState(noteUuid: String) {
    Log.d("NotesViewModel", "initializeEditNote")

    // If no note matches the uuid, the function returns without emitting, so the flow keeps
    // whatever state it held before.
    val editNoteData = notesDataManager.getEditNoteDataByUuid(noteUuid)
        ?: return

    val noteData = editNoteData.fieldNote
    val editNoteImages = editNoteData.images.filter { it.syncStatus != "LOCAL_DELETED" }
    val editNoteIssues = editNoteData.issues.filter { it.syncStatus != "LOCAL_DELETED" }

    val noteImages = mapImageEntityToEditState(editNoteImages)

    val issueItems = mapIssueItems(editNoteIssues)

    // The match is by colorName; an unknown or missing name falls back to the last declared
    // NoteColor entry.
    val noteColor =
        NoteColor.entries.firstOrNull { it.colorName == noteData.noteColor }
            ?: NoteColor.entries.last()

    val editNoteState =
        EditNoteState(
            noteUuid = noteData.noteUuid,
            noteId = noteData.noteId,
            noteCentroid = noteData.noteCentroid,
            noteColor = noteColor ?: NoteColor.Red,
            noteImages = noteImages,
            noteIssues = issueItems,
            noteText = noteData.noteText,
            noteField = FieldModel(noteData.crossRefUuid, noteData.fieldName),
            mode = EditNoteMode.EDIT_NOTE,
            seasonId = editNoteData.fieldNote.seasonId
        )

    // Kept as the loaded snapshot; the create path sets this to null instead.
    initialEditNote = editNoteState

    editNoteStateFlow.emit(editNoteState)

}
