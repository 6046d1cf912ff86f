package io.syvino.scouting.datamanager

import io.syvino.scouting.data.database.entity.NoteMapPoint
import io.syvino.scouting.data.database.relations.EditNoteDataRelations
import io.syvino.scouting.data.database.relations.FieldNoteRowExtended
import io.syvino.scouting.data.database.relations.FlatFieldNoteRow
import io.syvino.scouting.data.database.relations.ImageNote
import io.syvino.scouting.data.database.relations.NoteDataRelations
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteState
import kotlinx.coroutines.flow.Flow

interface NoteDataManager {
    val allNotesFlow: Flow<List<FieldNoteRowExtended>>
    fun getAllSatelliteNotes(seasonUuid: String): Flow<List<NoteMapPoint>>
    fun observeNoteMapPoints(seasonUuid: String): Flow<List<NoteMapPoint>>
    suspend fun getNotesMapPoints(seasonUuid: String): List<NoteMapPoint>
    suspend fun getNoteByUuid(uuid: String): ImageNote?
    suspend fun getEditNoteDataByUuid(uuid: String): EditNoteDataRelations?
    suspend fun getNoteColorByUuid(uuid: String): String?
    /**
     * Despite the name, emits the notes (with images and issues, one row per combination) of a
     * field cross reference.
     */
    fun getFieldNotesWithImagesFlow(crossRefUuid: String): Flow<List<FlatFieldNoteRow>>
    /**
     * Element type is nullable, so collectors must handle null emissions.
     */
    fun getNoteDataByUuidFlow(uuid: String): Flow<NoteDataRelations?>
    /**
     * initialNote is the note as loaded for editing, or null when note is a new one.
     */
    suspend fun saveNote(note: EditNoteState, initialNote: EditNoteState?): Result<Unit>
    suspend fun deleteNote(uuid: String): Result<Unit>

}
