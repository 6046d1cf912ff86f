/*
 * Declares the contract for reading and writing notes, issues and images. Most calls are suspend
 * functions that return a result once. Four are plain functions that return a Flow for watching
 * data as it changes. Writes come in pairs: single upserts next to list upserts of API results,
 * and hard deletes next to soft deletes. Three getLocal* reads return notes, issues and images for
 * upload.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.NoteEntity
import io.syvino.scouting.data.database.entity.NoteImageEntity
import io.syvino.scouting.data.database.entity.NoteMapPoint
import io.syvino.scouting.data.database.relations.EditNoteDataRelations
import io.syvino.scouting.data.database.relations.FieldNoteRowExtended
import io.syvino.scouting.data.database.relations.FlatFieldNoteRow
import io.syvino.scouting.data.database.relations.ImageForUpload
import io.syvino.scouting.data.database.relations.ImageNote
import io.syvino.scouting.data.database.relations.NoteDataRelations
import io.syvino.scouting.data.database.relations.NoteUuidWithImages
import io.syvino.scouting.data.database.relations.NoteWithImages
import kotlinx.coroutines.flow.Flow

/**
 * Data access for notes and their issues and images, mostly keyed by uuid or by season uuid.
 */
interface NoteRepository : BaseDBRepository {
    suspend fun upsertIssue(issue: IssueEntity)
    /**
     * The result is nullable, so callers must handle a uuid with no sync id.
     */
    suspend fun getNoteSyncIdByUuid(uuid: String): Int?
    suspend fun getLocalIssues(): List<IssueEntity>
    /**
     * The return type is non-null, unlike getImageByUuid and getIssueByUuid, so callers have no
     * null case to check for an unknown uuid.
     */
    suspend fun getNoteByUuid(uuid: String): NoteEntity
    suspend fun getNotesWithImagesByCrossRefUuid(uuid: String): List<NoteWithImages>
    /**
     * This is the Flow counterpart of the suspend getNotesMapPointsBySeasonUuid below, for callers
     * that observe changes rather than read once.
     */
    fun getNotesMapPointsBySeasonUuidFlow(seasonUuid: String): Flow<List<NoteMapPoint>>
    /**
     * upsertNote takes a single entity; this takes a list that comes from the API.
     */
    suspend fun upsertNotesFromApi(notes: List<NoteEntity>)
    suspend fun deleteNoteByUuid(uuid: String)
    suspend fun getNoteWithImages(uuid: String): ImageNote?
    suspend fun upsertIssues(issues: List<IssueEntity>)
    suspend fun upsertImagesFromApi(images: List<NoteImageEntity>)
    suspend fun getLocalImages(): List<ImageForUpload>
    suspend fun getLocalNotes(): List<NoteEntity>
    suspend fun getNotesMapPointsBySeasonUuid(seasonUuid: String): List<NoteMapPoint>
    suspend fun getEditNoteDataByUuid(uuid: String): EditNoteDataRelations?
    suspend fun getImageByUuid(uuid: String): NoteImageEntity?
    suspend fun getIssueByUuid(uuid: String): IssueEntity?
    suspend fun getNoteColorByUuid(uuid: String): String?
    fun getNoteDataByUuidFlow(uuid: String): Flow<NoteDataRelations?>
    /**
     * This is the reverse of a uuid lookup: it maps an Int id to its uuid, or to null.
     */
    suspend fun getNoteUuidById(id: Int): String?
    suspend fun getNotesUuidsWithImagesBySeasonUuid(seasonUuid: String): List<NoteUuidWithImages>
    fun getNotesWithImagesFlow(): Flow<List<FieldNoteRowExtended>>
    suspend fun deleteIssue(uuid: String)
    fun getFieldNotesWithImagesFlow(fieldUuid: String): Flow<List<FlatFieldNoteRow>>
    suspend fun getImagesByNoteUuid(noteUuid: String): List<NoteImageEntity>
    /**
     * softDeleteIssue sits beside the hard deleteIssue, and softDeleteNote beside
     * deleteNoteByUuid; callers choose which one applies.
     */
    suspend fun softDeleteIssue(uuid: String)
    suspend fun softDeleteNote(uuid: String)
    suspend fun upsertIssuesFromApi(issues: List<IssueEntity>)
    suspend fun deleteImage(uuid: String)
    suspend fun updateNoteImageFileStatus(uuid: String, fileStatus: Long)
    /**
     * The share code is an Int, the same type that ShareCodeRepository.getShareCodeById looks up
     * by.
     */
    suspend fun updateNoteShareCode(uuid: String, shareCode: Int)
    suspend fun upsertNote(note: NoteEntity)
    suspend fun upsertImage(image: NoteImageEntity)
}
