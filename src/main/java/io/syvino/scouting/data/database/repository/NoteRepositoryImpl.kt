/*
 * Gives the app access to stored notes, note images and issues by forwarding nearly every call to
 * one DAO. Many calls also pass the fixed status strings "SYNCHRONIZED" or "LOCAL_DELETED" as
 * query arguments. The three FromApi methods merge server data into local storage. Each first
 * reads the current uuids and works out which rows to delete and which to upsert. It then applies
 * both steps inside one Room transaction, so they are committed together. For images, the matching
 * stored files are also removed through the image manager.
 */
package io.syvino.scouting.data.database.repository

import androidx.room.withTransaction
import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.NoteWithImagesDao
import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.NoteEntity
import io.syvino.scouting.data.database.entity.NoteImageEntity
import io.syvino.scouting.managers.ImageManager
import javax.inject.Inject

/**
 * The database is handed only to BaseDBRepositoryImpl. The `database` used by withTransaction
 * below is the one that base class exposes.
 */
class NoteRepositoryImpl @Inject constructor(
    database: SyviNoDatabase,
    val noteDao: NoteWithImagesDao,
    val imageManager: ImageManager

) :
    BaseDBRepositoryImpl(database), NoteRepository {

    override suspend fun upsertIssue(issue: IssueEntity) {
        noteDao.upsertIssue(issue)
    }

    /**
     * "SYNCHRONIZED" is passed to the DAO query as an argument. Which rows it selects or excludes
     * is decided by that query.
     */
    override suspend fun getNoteSyncIdByUuid(uuid: String) =
        noteDao.getNoteSyncIdByUuid(uuid, "SYNCHRONIZED")

    override suspend fun getLocalIssues() =
        noteDao.getLocalIssues("SYNCHRONIZED")

    override suspend fun getNoteByUuid(uuid: String) =
        noteDao.getNoteByUuid(uuid)

    override suspend fun getNotesWithImagesByCrossRefUuid(uuid: String) =
        noteDao.getNotesWithImagesByCrossRefUuid(uuid)

    /**
     * This is the Flow counterpart of getNotesMapPointsBySeasonUuid, and it passes the same
     * "LOCAL_DELETED" argument.
     */
    override fun getNotesMapPointsBySeasonUuidFlow(seasonUuid: String) =
        noteDao.getNotesMapPointsBySeasonUuidNotDeletedFlow(seasonUuid, "LOCAL_DELETED")

    /**
     * Removes merged notes that are absent from the API response and upserts the API notes,
     * skipping those that still have local unsynchronized changes.
     */
    override suspend fun upsertNotesFromApi(notes: List<NoteEntity>) {
        // This map is only used to check whether a uuid is present. If two notes share a uuid,
        // both are still kept in notesToUpsert, because that list filters the original list.
        val notesByUuid = notes.associateBy { it.uuid }
        // Example: stored merge uuids are [a, b, c] and the API returns [b, c, d], so only a is
        // deleted.
        val uuidsToDelete = noteDao.getAllMergeNotesUuids().filter { notesByUuid[it] == null }
        // Converting to a set makes each contains check in the filter below cheap.
        val localUuids = noteDao.getAllLocalNotesUuids("SYNCHRONIZED").toSet()
        // Continuing the example, if d is in localUuids then only b and c are upserted, so the
        // local version of d is kept.
        val notesToUpsert = notes.filter { !localUuids.contains(it.uuid) }
        // The reads above run before the transaction starts. Only the delete and the upsert are
        // committed together.
        database.withTransaction {
            noteDao.deleteNotesByUuids(uuidsToDelete)
            noteDao.upsertNotes(notesToUpsert)
        }
    }

    /**
     * This removes the row itself, while softDeleteNote only marks it with "LOCAL_DELETED".
     */
    override suspend fun deleteNoteByUuid(uuid: String) {
        noteDao.deleteNoteByUuid(uuid)
    }

    override suspend fun getNoteWithImages(uuid: String) =
        noteDao.getNoteWithImages(uuid)

    override suspend fun upsertIssues(issues: List<IssueEntity>) {
        noteDao.upsertIssues(issues)
    }

    /**
     * Removes merged images (and their files) that are absent from the API response and upserts
     * the API images, skipping those that still have local unsynchronized changes.
     */
    override suspend fun upsertImagesFromApi(images: List<NoteImageEntity>) {
        val imagesByUuid = images.associateBy { it.uuid }
        val uuidsToDelete = noteDao.getAllMergeNoteImagesUuids().filter { imagesByUuid[it] == null }
        val localUuids = noteDao.getAllLocalNoteImagesUuids("SYNCHRONIZED").toSet()
        val imagesToUpsert = images.filter { !localUuids.contains(it.uuid) }
        // The same delete-then-upsert order as for notes, but stored image files are also cleared.
        database.withTransaction {
            for (uuid in uuidsToDelete) {
                // The file is looked up by the same uuid as its row and is removed before that row
                // is deleted.
                imageManager.deleteNoteImage(uuid)
            }
            noteDao.deleteNoteImagesByUuids(uuidsToDelete)
            noteDao.upsertImages(imagesToUpsert)
        }
    }

    override suspend fun getLocalImages() =
        noteDao.getLocalImages("SYNCHRONIZED")

    override suspend fun getLocalNotes() =
        noteDao.getLocalNotes("SYNCHRONIZED")

    override suspend fun getNotesMapPointsBySeasonUuid(seasonUuid: String) =
        noteDao.getNotesMapPointsBySeasonUuid(seasonUuid, "LOCAL_DELETED")

    override suspend fun getEditNoteDataByUuid(uuid: String) =
        noteDao.getEditNoteDataByUuid(uuid)

    override suspend fun getImageByUuid(uuid: String) =
        noteDao.getImageByUuid(uuid)

    override suspend fun getIssueByUuid(uuid: String) =
        noteDao.getIssueByUuid(uuid)

    override suspend fun getNoteColorByUuid(uuid: String) =
        noteDao.getNoteColorByUuid(uuid)

    override fun getNoteDataByUuidFlow(uuid: String) =
        noteDao.getNoteDataByUuidFlow(uuid)

    override suspend fun getNoteUuidById(id: Int) =
        noteDao.getNoteUuidById(id)

    override suspend fun getNotesUuidsWithImagesBySeasonUuid(seasonUuid: String) =
        noteDao.getNotesUuidsWithImagesBySeasonUuid(seasonUuid)

    override fun getNotesWithImagesFlow() =
        noteDao.getNotesWithImagesFlow("LOCAL_DELETED")

    /**
     * This is a hard delete; softDeleteIssue marks the issue with "LOCAL_DELETED" instead.
     */
    override suspend fun deleteIssue(uuid: String) {
        noteDao.deleteIssue(uuid)
    }

    override fun getFieldNotesWithImagesFlow(fieldUuid: String) =
        noteDao.getFieldNotesWithImagesFlow(fieldUuid, "LOCAL_DELETED")

    override suspend fun getImagesByNoteUuid(noteUuid: String) =
        noteDao.getImagesByNoteUuid(noteUuid)

    /**
     * The status string is handed to the DAO, which writes it in place of removing the issue.
     */
    override suspend fun softDeleteIssue(uuid: String) {
        noteDao.softDeleteIssue(uuid, "LOCAL_DELETED")
    }

    override suspend fun softDeleteNote(uuid: String) {
        noteDao.softDeleteNote(uuid, "LOCAL_DELETED")
    }

    /**
     * Removes merged issues that are absent from the API response and upserts the API issues,
     * skipping those that still have local unsynchronized changes.
     */
    override suspend fun upsertIssuesFromApi(issues: List<IssueEntity>) {
        val issuesByUuid = issues.associateBy { it.uuid }
        // This uses the same steps as the note merge, applied to issues.
        val uuidsToDelete = noteDao.getAllMergeIssuesUuids().filter { issuesByUuid[it] == null }
        val localUuids = noteDao.getAllLocalIssuesUuids("SYNCHRONIZED").toSet()
        val issuesToUpsert = issues.filter { !localUuids.contains(it.uuid) }
        database.withTransaction {
            noteDao.deleteIssuesByUuids(uuidsToDelete)
            noteDao.upsertIssues(issuesToUpsert)
        }
    }

    override suspend fun deleteImage(uuid: String) {
        noteDao.deleteImage(uuid)
    }

    /**
     * fileStatus is passed to the DAO unchanged.
     */
    override suspend fun updateNoteImageFileStatus(uuid: String, fileStatus: Long) {
        noteDao.updateNoteImageFileStatus(uuid, fileStatus)
    }

    override suspend fun updateNoteShareCode(uuid: String, shareCode: Int) {
        noteDao.updateNoteShareCode(uuid, shareCode)
    }

    override suspend fun upsertNote(note: NoteEntity) {
        noteDao.upsertNote(note)
    }

    override suspend fun upsertImage(image: NoteImageEntity) {
        noteDao.upsertImage(image)
    }

}
