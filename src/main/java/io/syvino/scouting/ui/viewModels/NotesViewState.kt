package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.database.entity.NoteMapPoint

/**
 * View state holding the note map points.
 */
data class NotesViewState(
    val notesMapPointsBySeasonUuid: List<NoteMapPoint>
)
