/*
 * Room DAO for notes and their images and issues, linked to a field and season through
 * cross_reference rows. Writes are upserts. Deletion is either a hard DELETE or a soft delete that
 * writes a status string into a sync column, and most reads drop rows by passing that same string
 * as syncStatus. Several queries join notes with cross_reference, field, crop and last-clean-date
 * rows into flat row classes. These hold one row per note, image and issue combination, so callers
 * have to group the rows back by note uuid.
 */
package io.syvino.scouting.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.NoteCentroidAndModifyData
import io.syvino.scouting.data.database.entity.NoteCentroidMapPoint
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

@Dao
interface NoteWithImagesDao {


    @Upsert
    suspend fun upsertNote(fieldNote: NoteEntity)

    @Upsert
    suspend fun upsertNotes(fieldNotes: List<NoteEntity>)

    @Upsert
    suspend fun upsertImages(imagesForNotes: List<NoteImageEntity>)

    @Upsert
    suspend fun upsertImage(imagesForNote: NoteImageEntity)

    @Upsert
    suspend fun upsertIssues(issues: List<IssueEntity>)

    @Upsert
    suspend fun upsertIssue(issue: IssueEntity)

    @Transaction
    @Query("SELECT * FROM note WHERE note.note_cross_table_foreign_uuid = :crossRefUuid")
    suspend fun getNotesWithImagesByCrossRefUuid(crossRefUuid: String): List<NoteWithImages>

    /**
     * The Flow form re-runs when any table it reads changes.
     */
    @Transaction
    @Query("SELECT * FROM note WHERE note.note_cross_table_foreign_uuid = :crossRefUuid")
    fun getNotesWithImagesByCrossRefUuidFlow(crossRefUuid: String): Flow<List<NoteWithImages>>

    @Transaction
    @Query("SELECT * FROM note WHERE note_uuid = :noteUuid LIMIT 1")
    suspend fun getNoteWithImagesByUuid(noteUuid: String): NoteWithImages

    /**
     * Only note_uuid is projected, and there is no sync filter, so soft-deleted notes of the
     * season are included.
     */
    @Transaction
    @Query("SELECT note_uuid FROM note " +
            "JOIN cross_reference ON cross_reference_uuid = note.note_cross_table_foreign_uuid " +
            "WHERE cross_reference.cross_reference_season_uuid = :seasonUuid ")
    suspend fun getNotesUuidsWithImagesBySeasonUuid(seasonUuid: String): List<NoteUuidWithImages>

    /**
     * The inner joins mean a note whose cross reference or field row is missing yields no row, and
     * the Flow then emits null. The LEFT JOINs leave crop_color, source_id and date null when no
     * crop or clean-date row exists. If several crop rows match, Room maps only the first row into
     * the single result. There is no sync filter here.
     */
    @Query("""
    SELECT 
        note.note_uuid,
        note.note_id,
        note.note_text,
        note.color,
        note.note_type,
        note.note_point,
        note.note_season_id,
        note.note_created_at,
        note.note_sharing_code,
        cross_reference.cross_reference_uuid,
        cross_reference.cross_reference_area,
        cross_reference.cross_reference_geom,
        cross_reference.cross_reference_centroid,
        cross_reference.cross_reference_bbox,
        field.field_title,
        field_last_clean_date.source_id,
        field_last_clean_date.date,
        crop.crop_color 
    FROM 
        note 
    JOIN 
        cross_reference ON cross_reference_uuid = note.note_cross_table_foreign_uuid 
    JOIN 
        field ON field.field_uuid = cross_reference.cross_reference_field_uuid
    LEFT JOIN
        field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid
    LEFT JOIN
    crop ON cross_reference.cross_reference_uuid =crop.crop_cross_table_foreign_uuid        
    WHERE 
        note.note_uuid= :noteUuid        
""")
    @Transaction
    fun getNoteDataByUuidFlow(noteUuid: String): Flow<NoteDataRelations?>


    /**
     * Narrower projection used for editing. It returns null when the note, its cross reference or
     * its field row is missing.
     */
    @Transaction
    @Query(
        "SELECT " +
                "note.note_uuid, note.note_id, note.note_text, note.color, " +
                "note.note_type, note.note_season_id, note.note_point, cross_reference.cross_reference_uuid, " +
                "field.field_title, field.field_uuid " +
                "FROM note " +
                "JOIN cross_reference ON cross_reference_uuid = note.note_cross_table_foreign_uuid " +
                "JOIN field ON field.field_uuid = cross_reference.cross_reference_field_uuid " +
            "WHERE note.note_uuid= :noteUuid "
    )
    suspend fun getEditNoteDataByUuid(noteUuid: String): EditNoteDataRelations?


    @Transaction
    @Query("SELECT * FROM note WHERE note_uuid = :noteUuid")
    suspend fun getNoteWithImages(noteUuid: String): ImageNote?

    @Query("SELECT * FROM note_image WHERE image_note_uuid = :noteUuid")
    suspend fun getImagesByNoteUuid(noteUuid: String): List<NoteImageEntity>

    /**
     * The sync filters for images and issues sit inside the joined subqueries rather than in
     * WHERE. Putting them in WHERE would turn the LEFT JOINs into inner joins and drop notes that
     * have no live images or issues. "IS NULL OR !=" keeps rows whose sync is null, because a NULL
     * compared with != is never true. A note with 2 images and 3 issues gives 6 rows. A note with
     * neither gives one row whose image and issue columns are null.
     */
    @Transaction
    @Query(
        "SELECT " +
                "note.note_uuid, note.note_id, note.note_text, " +
                "note.note_created_at, filtered_images.image_uuid, filtered_images.image_id, filtered_images.image_note_id, " +
                "filtered_images.image_note_uuid, filtered_images.image_is_deleted, filtered_images.image_created_at, " +
                "filtered_images.image_updated_at, filtered_images.url, filtered_images.file_update, " +
                "filtered_images.image_sync, filtered_issues.issue_uuid, filtered_issues.issue_id, filtered_issues.issue_note_id, " +
                "filtered_issues.issue_note_foreign_uuid, filtered_issues.issue_type, filtered_issues.issue_text, " +
                "filtered_issues.issue_sync " +
                "FROM note " +
                "LEFT JOIN (SELECT * FROM note_image WHERE image_sync IS NULL OR image_sync != :syncStatus) AS filtered_images " +
                "ON note.note_uuid = filtered_images.image_note_uuid " +
                "LEFT JOIN (SELECT * FROM issue WHERE issue_sync IS NULL OR issue_sync != :syncStatus) AS filtered_issues " +
                "ON note.note_uuid = filtered_issues.issue_note_foreign_uuid " +
                "WHERE note.note_cross_table_foreign_uuid = :crossRefUuid AND note_sync != :syncStatus"
    )
    fun getFieldNotesWithImagesFlow(
        crossRefUuid: String,
        syncStatus: String
    ): Flow<List<FlatFieldNoteRow>>


    /**
     * This covers every season and field. It hides a note when either the note or its cross
     * reference carries syncStatus. Crop and clean-date rows multiply the result further: 2 crops,
     * 2 images and 1 issue on one note give 4 rows.
     */
    @Transaction
    @Query(
        "SELECT note.note_uuid, note.note_id, note.note_text," +
                " note.color, " +
                "note.note_created_at," +
                "note.note_point, " +
                "note.note_type," +
                " note.note_sync," +
                "cross_reference.cross_reference_geom," +
                "cross_reference.cross_reference_area," +
                "cross_reference.cross_reference_uuid, " +
                "cross_reference.cross_reference_folder_uuid, " +
                "cross_reference.cross_reference_season_uuid, " +
                "cross_reference.cross_reference_sync, " +
                "field.field_title, " +
                "crop.crop_uuid, " +
                "crop.crop_name, " +
                "crop.crop_color," +
                "field_last_clean_date.source_id, " +
                "filtered_images.image_uuid, " +
                "filtered_images.image_id, " +
                "filtered_images.image_note_id, " +
                "filtered_images.image_note_uuid, " +
                "filtered_images.image_is_deleted, " +
                "filtered_images.image_created_at, " +
                "filtered_images.image_updated_at, " +
                "filtered_images.url, " +
                "filtered_images.file_update, " +
                "filtered_images.image_sync, " +
                "filtered_issues.issue_uuid, " +
                "filtered_issues.issue_id, " +
                "filtered_issues.issue_note_id, " +
                "filtered_issues.issue_note_foreign_uuid, " +
                "filtered_issues.issue_type, " +
                "filtered_issues.issue_text, " +
                "filtered_issues.issue_sync " +
                "FROM note " +
                "JOIN cross_reference ON cross_reference_uuid = note.note_cross_table_foreign_uuid " +
                "JOIN field ON field.field_uuid = cross_reference.cross_reference_field_uuid " +
                "LEFT JOIN crop ON crop.crop_cross_table_foreign_uuid = cross_reference.cross_reference_uuid " +
                "LEFT JOIN field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid " +
                "LEFT JOIN (SELECT * FROM note_image WHERE image_sync IS NULL OR image_sync != :syncStatus) AS filtered_images " +
                "ON note.note_uuid = filtered_images.image_note_uuid LEFT JOIN " +
                "(SELECT * FROM issue WHERE issue_sync IS NULL OR issue_sync != :syncStatus) AS filtered_issues " +
                "ON note.note_uuid = filtered_issues.issue_note_foreign_uuid WHERE note_sync != :syncStatus AND cross_reference_sync != :syncStatus"
    )
    fun getNotesWithImagesFlow(
        syncStatus: String
    ): Flow<List<FieldNoteRowExtended>>

    @Query("SELECT * FROM issue WHERE issue_uuid = :issueUuid")
    suspend fun getIssueByUuid(issueUuid:String): IssueEntity?

    @Query("SELECT * FROM note_image WHERE note_image.image_uuid = :imageUuid")
    suspend fun getImageByUuid(imageUuid: String): NoteImageEntity?

    @Query("DELETE FROM note_image WHERE image_uuid = :imageUuid")
    suspend fun deleteImage(imageUuid: String)

    /**
     * Hard delete; softDeleteIssue marks the issue instead, so it stays visible to the sync
     * queries.
     */
    @Query("DELETE FROM issue WHERE issue_uuid = :issueUuid")
    suspend fun deleteIssue(issueUuid: String)

    /**
     * Only the note row is marked. Its images and issues keep their own sync values, and reads
     * hide the note through note_sync != syncStatus.
     */
    @Query("UPDATE note SET note_sync = :syncStatus WHERE note_uuid = :noteUuid ")
    suspend fun softDeleteNote(noteUuid: String, syncStatus: String)

    /**
     * Removes the row outright, unlike softDeleteNote.
     */
    @Query("DELETE FROM note WHERE note_uuid = :noteUuid")
    suspend fun deleteNoteByUuid(noteUuid: String)

    @Query("DELETE FROM note WHERE note_id = :noteId")
    suspend fun deleteNoteById(noteId: Int)


    /**
     * Room expands the list into one bound parameter per uuid. An empty list deletes nothing, and
     * very long lists are bounded by SQLite's limit on bound parameters.
     */
    @Query("DELETE FROM note WHERE note_uuid IN (:notesUuids)")
    suspend fun deleteNotesByUuids(notesUuids: List<String>)

    @Query("DELETE FROM note_image WHERE image_uuid IN (:imagesUuids)")
    suspend fun deleteImagesByUuids(imagesUuids: List<String>)

    @Query("DELETE FROM issue WHERE issue_uuid IN (:issuesUuids)")
    suspend fun deleteIssuesByUuids(issuesUuids: List<String>)

    @Query("DELETE FROM note_image WHERE note_image.image_uuid IN (:imagesUuids)")
    suspend fun deleteNoteImagesByUuids(imagesUuids: List<String>)

    /**
     * "!=" excludes the status rows and also rows whose note_sync is NULL. This is also true of
     * the other "!=" sync filters in this DAO.
     */
    @Query("SELECT note_uuid FROM note WHERE note_sync != :syncStatus")
    suspend fun getAllLocalNotesUuids(syncStatus: String): List<String>

    @Query("SELECT issue_uuid FROM issue WHERE issue_sync != :syncStatus")
    suspend fun getAllLocalIssuesUuids(syncStatus: String): List<String>

    /**
     * Selects notes whose note_id is anything other than -1; the image and issue queries below
     * apply the same test to their own ids.
     */
    @Query("SELECT note_uuid FROM note WHERE note_id != -1")
    suspend fun getAllMergeNotesUuids(): List<String>

    @Query("SELECT issue_uuid FROM issue WHERE issue_id != -1")
    suspend fun getAllMergeIssuesUuids(): List<String>

    @Query("SELECT note_image.image_uuid FROM note_image WHERE image_id != -1")
    suspend fun getAllMergeNoteImagesUuids(): List<String>

    @Query("SELECT note_image.image_uuid FROM note_image WHERE image_sync != :syncStatus")
    suspend fun getAllLocalNoteImagesUuids(syncStatus: String): List<String>

    /**
     * Returns the note_id only when the note's sync column equals syncStatus. Otherwise, or when
     * the uuid is unknown, it returns null.
     */
    @Query("SELECT note_id FROM note WHERE note_uuid = :noteUuid AND note_sync = :syncStatus")
    suspend fun getNoteSyncIdByUuid(noteUuid: String, syncStatus:String): Int?
    @Query("SELECT note.color FROM note WHERE note_uuid = :noteUuid ")
    suspend fun getNoteColorByUuid (noteUuid: String): String?

    @Query("SELECT * FROM note WHERE note.note_uuid = :noteUuid")
    suspend fun getNoteByUuid(noteUuid: String): NoteEntity

    /**
     * If several rows share note_id, Room returns the uuid from the first one.
     */
    @Query("SELECT note_uuid FROM note WHERE note_id = :noteId")
    suspend fun getNoteUuidById(noteId: Int): String?


    @Query(
        "SELECT note.note_point AS noteCentroid " +
                "FROM note " +
                "JOIN cross_reference ON cross_reference.cross_reference_uuid = note.note_cross_table_foreign_uuid " +
                "WHERE note.note_uuid = :noteUuid AND ( " +
                "   note.note_sync != :synchroStatus " +
                "    AND cross_reference.cross_reference_sync != :synchroStatus)"
    )
    /**
     * Returns null when the note is missing, or when either the note or its cross reference
     * carries synchroStatus.
     */
    suspend fun getNotesMapPointsByUuidNote(
        noteUuid: String,
        synchroStatus: String
    ): NoteCentroidMapPoint?

    @Query(
        "SELECT note.note_uuid AS noteUuid, " +
                "note.color AS noteColor, " +
                "note.note_point AS noteCentroid, " +
                "cross_reference.cross_reference_folder_uuid AS folderUUID " +
                "FROM note " +
                "JOIN cross_reference ON cross_reference_uuid = note.note_cross_table_foreign_uuid " +
                "WHERE cross_reference.cross_reference_season_uuid = :seasonUuid AND note_sync != :synchroStatus"
    )
    /**
     * Unlike getNotesMapPointsBySeasonUuid, this checks only note_sync. Notes under a cross
     * reference marked with synchroStatus therefore still appear.
     */
    suspend fun getNotesMapPointsBySeasonUuidNotDeleted(
        seasonUuid: String,
        synchroStatus: String
    ): List<NoteMapPoint>

    @Query(
        "SELECT note.note_uuid AS noteUuid, " +
                "note.color AS noteColor, " +
                "note.note_point AS noteCentroid, " +
                "cross_reference.cross_reference_folder_uuid AS folderUUID " +
                "FROM note " +
                "JOIN cross_reference ON cross_reference.cross_reference_uuid = note.note_cross_table_foreign_uuid WHERE cross_reference.cross_reference_season_uuid = :seasonUuid AND ( " +
                "    note.note_sync != :synchroStatus " +
                "     AND cross_reference.cross_reference_sync != :synchroStatus)"
    )
    /**
     * Same filter as getNotesMapPointsBySeasonUuid; it re-emits when the note or cross_reference
     * table changes.
     */
    fun getNotesMapPointsBySeasonUuidNotDeletedFlow(
        seasonUuid: String,
        synchroStatus: String
    ): Flow<List<NoteMapPoint>>


    @Query(
        "SELECT note.note_uuid AS noteUuid, " +
                "note.color AS noteColor, " +
                "note.note_point AS noteCentroid, " +
                "cross_reference.cross_reference_folder_uuid AS folderUUID " +
                "FROM note " +
                "JOIN cross_reference ON cross_reference_uuid = note.note_cross_table_foreign_uuid WHERE cross_reference.cross_reference_season_uuid = :seasonUuid AND ( " +
                "    note.note_sync != :synchroStatus " +
                "     AND cross_reference.cross_reference_sync != :synchroStatus)"
    )
    suspend fun getNotesMapPointsBySeasonUuid(
        seasonUuid: String,
        synchroStatus: String
    ): List<NoteMapPoint>



    /**
     * Adds the created and updated timestamps and the owning field uuid, so callers can compare
     * note positions and ages per field.
     */
    @Query(
        "SELECT note.note_uuid AS noteUuid, " +
                "note.note_point AS noteCentroid, " +
                "note.note_created_at AS createAt, " +
                "note.note_updated_at AS updateAt, " +
                "cross_reference.cross_reference_field_uuid AS fieldUuid " +
                "FROM note " +
                "JOIN cross_reference ON cross_reference.cross_reference_uuid = note.note_cross_table_foreign_uuid " +
                "WHERE cross_reference.cross_reference_season_uuid = :seasonUuid AND ( " +
                "    note.note_sync != :synchroStatus " +
                "     AND cross_reference.cross_reference_sync != :synchroStatus)"
    )
    suspend fun getNotesCentroidBySeasonUuid(
        seasonUuid: String,
        synchroStatus: String
    ): List<NoteCentroidAndModifyData>

    @Query("UPDATE note SET note_sharing_code = :shareCode WHERE note.note_uuid = :uuid")
    suspend fun updateNoteShareCode(uuid: String, shareCode: Int)

    /**
     * Marks the issue rather than deleting it, mirroring softDeleteNote.
     */
    @Query("UPDATE issue SET issue_sync = :syncStatus WHERE issue_uuid = :issueUuid")
    suspend fun softDeleteIssue(issueUuid: String, syncStatus: String)

    /**
     * Records the timestamp in file_update for one image; an unknown uuid updates no rows.
     */
    @Query("UPDATE note_image SET file_update = :timestamp WHERE note_image.image_uuid = :uuid")
    suspend fun updateNoteImageFileStatus(uuid: String, timestamp: Long)

    /**
     * The inner join drops images whose note row no longer exists. Each remaining image is paired
     * with its note's uuid and id for upload.
     */
    @Query("SELECT note_image.image_uuid AS imageUuid, note_image.image_sync AS imageSync, note_image.image_id AS imageId, note.note_uuid AS noteUuid, note.note_id AS noteId " +
            "FROM note_image " +
            "JOIN note ON note_image.image_note_uuid = note.note_uuid " +
            "WHERE image_sync != :syncStatus")
    suspend fun getLocalImages(syncStatus: String): List<ImageForUpload>

    /**
     * Like getAllLocalNotesUuids, but returns whole rows.
     */
    @Query("SELECT * FROM note WHERE note_sync != :syncStatus ")
    suspend fun getLocalNotes(syncStatus: String): List<NoteEntity>

    @Query("SELECT * FROM issue WHERE issue_sync != :syncStatus ")
    suspend fun getLocalIssues(syncStatus: String): List<IssueEntity>
}
