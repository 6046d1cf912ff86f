package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.NoteColorEntity
import io.syvino.scouting.data.database.entity.NoteEntity
import io.syvino.scouting.data.database.entity.NoteImageEntity
import kotlinx.coroutines.flow.Flow

/**
 * Data access for notes and their issues, colours and images, mostly keyed by uuid or by season
 * uuid.
 */
interface NoteRepository : BaseDBRepository {

    /**
     * Returns uuids only, not entities, for the notes of one season.
     */
    suspend fun getNotesUuidsWithImagesBySeasonUuid(seasonUuid: String): List<String>

    suspend fun deleteNotesBySeasonUuid(seasonUuid: String)

    suspend fun deleteNoteByUuid(noteUuid: String)

    /**
     * Null when no note has this id.
     */
    suspend fun getNoteUuidById(id: Int): String?

    suspend fun getNoteIdByUuid(seasonUuid: String): Int

    /**
     * Emits the simplified list items; getNotesFullFlowBySeasonUuid emits the full ones for the
     * same season.
     */
    fun getNotesFlowBySeasonUuid(seasonUuid: String): Flow<List<NoteListSimplifiedItemData>>

    fun getNotesFullFlowBySeasonUuid(seasonUuid: String): Flow<List<NoteListItemData>>

    suspend fun upsertNote(noteEntity: NoteEntity)

    suspend fun upsertNotes(notes: List<NoteEntity>)

    suspend fun upsertIssues(issues: List<IssueEntity>)

    suspend fun upsertIssue(issue: IssueEntity)

    suspend fun upsertNoteColors(noteColors: List<NoteColorEntity>)

    suspend fun getNoteByUuid(noteUuid: String): NoteEntity?

    suspend fun getNoteSeasonUuid(noteUuid: String): String

    suspend fun getNoteDataByUuid(noteUuid: String): NoteDetailedItemData

    suspend fun getNoteSimpleDataByUuid(noteUuid: String): NoteSimplifiedItemDetailsData

    suspend fun getEditNoteDataByUuid(noteUuid: String): NoteUpdateItemData

    suspend fun getIssueByUuid(issueUuid: String): IssueEntity

    suspend fun getImageByUuid(imageUuid: String): NoteImageEntity

    suspend fun updateNoteImageFileStatus(noteImageUuid: String, fileStatus: Long)

    /**
     * Nullable, so a note with no stored colour gives null.
     */
    suspend fun getNoteColorByUuid(noteUuid: String): String?

    suspend fun updateNoteShareCode(noteUuid: String, idShareCode: Int)

    suspend fun getAllNoteUuids(): List<String>

    suspend fun upsertNoteImages(noteImages: ArrayList<NoteImageEntity>)

    suspend fun upsertNoteImage(noteImage: NoteImageEntity)

    suspend fun getAllNotes(): List<NoteEntity>

    /**
     * Elements are nullable, so the flow can emit null for this uuid.
     */
    fun getNoteDataByUuidFlow(uuid: String): Flow<NoteDetailedItemData?>

    suspend fun deleteAllNotes()

    suspend fun getIssuesByNoteUuid(noteUuid: String): List<IssueEntity>

    suspend fun deleteIssuesByUuid(issueUUID: String)

    suspend fun deleteIssuesByNoteUuid(noteUuid: String)

    suspend fun deleteNoteImagesByNoteUuid(noteUuid: String)

    /**
     * List elements are nullable, so consumers must handle null entries.
     */
    fun getAllNotesFlow(): Flow<List<NoteEntity?>>
}
