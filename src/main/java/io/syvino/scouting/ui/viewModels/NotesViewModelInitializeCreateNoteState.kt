package io.syvino.scouting.ui.viewModels

import android.util.Log
import io.syvino.scouting.datamanager.models.NoteColor
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteMode
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteState
import java.util.UUID

/**
 *  Preform required initialization logic to start edit note screen
 *  for creating new note
 *  @param fieldUuid: String uuid of the field created this note
 *  @param centroid: Centroid of the created note
 */
suspend fun NotesViewModel.initializeCreateNoteState(fieldUuid: String, centroid: Centroid) {

    Log.d("NotesViewModel", "initializeCreateNote")

    // Throws if the field or the selected season is missing, because the new note must be linked
    // to both.
    val fieldModel =
        fieldDataManager.getFieldModelByUuid(fieldUuid) ?: throw IllegalStateException("field not found")

    val seasonId =
        seasonDataManager.getSeasonIdByUuid(prefManager.selectedSeasonFilterId)
            ?: throw IllegalStateException("season not found")

    val editNoteState = EditNoteState(
        noteUuid = UUID.randomUUID().toString(),
        noteId = -1,
        noteCentroid = centroid,
        noteColor = NoteColor.valueOf(
            prefManager.preferences.getString(
                "LAST_NOTE_COLOR",
                "Red"
            ) ?: "Red"
        ),
        noteImages = emptyList(),
        noteIssues = emptyList(),
        noteText = "",
        noteField = fieldModel,
        seasonId = seasonId,
        mode = EditNoteMode.CREATE_NOTE
    )
    // Create mode has no stored note, so any value left over from an earlier edit is cleared.
    initialEditNote = null

    editNoteStateFlow.emit(editNoteState)

}
