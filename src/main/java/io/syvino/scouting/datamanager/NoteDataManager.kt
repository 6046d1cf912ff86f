package io.syvino.scouting.datamanager

import io.syvino.scouting.data.database.relations.FlatFieldNoteRow
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteState
import kotlinx.coroutines.flow.Flow

interface NoteDataManager {
    fun getAllNotesFlow(): Flow<Any?>
    suspend fun updateNote(oldNote: EditNoteState, newNote: EditNoteState)
    suspend fun getNoteByUuid(uuid: String): Any?
    suspend fun saveNote(uuid: String)
    /**
     * Unlike getNoteByUuid, this returns a non-null EditNoteState rather than Any?.
     */
    suspend fun getEditNoteDataByUuid(uuid: String): EditNoteState
    fun getNoteFlowByUuid(uuid: String): Flow<Any?>
    suspend fun deleteNote(uuid: String)
    suspend fun getNoteColorByUuid(uuid: String): String
    fun getNoteColorFlowByUuid(uuid: String): Flow<List<FlatFieldNoteRow>>
    /**
     * Element type is nullable, so collectors must handle null emissions.
     */
    fun getNoteDataByUuidFlow(uuid: String): Flow<EditNoteState?>

}
