/*
 * Reads notes, their images and map points through NoteRepository, and writes each note edit as a
 * diff against the note as first loaded. saveNote finds added and removed images and issues,
 * copies new photos to internal storage, and then writes everything in one repository transaction.
 * It also remembers the chosen colour in preferences. deleteNote picks a hard or soft delete by
 * the note id. Both run on the IO dispatcher through execute.
 */
package io.syvino.scouting.datamanager

import androidx.core.content.edit
import io.syvino.scouting.base.BaseDataManager
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.NoteRepository
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.managers.ImageManager
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteState
import io.syvino.scouting.utils.DispatchersWrapper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Notes are saved and deleted in Room only, marked LOCAL_MODIFIED or LOCAL_DELETED; the offline
 * upload sends them to the backend afterwards.
 */
@Singleton
class NoteDataManagerImpl @Inject constructor(
    dispatchersWrapper: DispatchersWrapper,
    private val noteRepository: NoteRepository,
    private val imageManager: ImageManager,
    private val dataTimeManager: DataTimeManager,
    private val prefManager: PrefManager
) : BaseDataManager(dispatchersWrapper), NoteDataManager {

    override val allNotesFlow = noteRepository.getNotesWithImagesFlow()

    /**
     * This is the same repository flow as observeNoteMapPoints; both emit the map points of notes
     * in the given season.
     */
    override fun getAllSatelliteNotes(seasonUuid: String) =
        noteRepository.getNotesMapPointsBySeasonUuidFlow(seasonUuid)

    override fun observeNoteMapPoints(seasonUuid: String) =
        noteRepository.getNotesMapPointsBySeasonUuidFlow(seasonUuid)

    /**
     * A one-shot read of the same points, for callers that do not observe.
     */
    override suspend fun getNotesMapPoints(seasonUuid: String) =
        noteRepository.getNotesMapPointsBySeasonUuid(seasonUuid)

    override suspend fun getNoteByUuid(uuid: String) =
        noteRepository.getNoteWithImages(uuid)

    override suspend fun getEditNoteDataByUuid(uuid: String) =
        noteRepository.getEditNoteDataByUuid(uuid)

    override suspend fun getNoteColorByUuid(uuid: String) =
        noteRepository.getNoteColorByUuid(uuid)

    override fun getFieldNotesWithImagesFlow(crossRefUuid: String) =
        noteRepository.getFieldNotesWithImagesFlow(crossRefUuid)

    override fun getNoteDataByUuidFlow(uuid: String) =
        noteRepository.getNoteDataByUuidFlow(uuid)

    override suspend fun saveNote(note: EditNoteState, initialNote: EditNoteState?) =
        execute(dispatchers.io) {
            // One timestamp is shared by the note row and every new image; a null from formatting
            // falls back to an empty string.
            val now = dataTimeManager.formatIsoDateTime(System.currentTimeMillis()) ?: ""
            // With no initialNote the old lists are empty, so nothing counts as removed and every
            // image with a readable uri counts as added.
            val oldImages = initialNote?.noteImages.orEmpty()
            val oldIssues = initialNote?.noteIssues.orEmpty()
            // Photos taken or picked in this session are copied under the image uuid first; one
            // that cannot be read is left out of the note.
            val addedImages = note.noteImages.filter { image ->
                oldImages.none { it.imageUuid == image.imageUuid } &&
                        image.uri?.let { imageManager.loadImageToInternalStorage(image.imageUuid, it) } != null
            }
            // Images are matched by uuid. Old A,B and edited B,C give removed A and, if C copies,
            // added C; B is left untouched.
            val removedImages = oldImages.filter { image -> note.noteImages.none { it.imageUuid == image.imageUuid } }
            val removedIssues = oldIssues.filter { issue -> note.noteIssues.none { it.issueUuid == issue.issueUuid } }
            // The note row, images and issues change together inside the transaction; the file
            // copies above and the preference write below happen outside it.
            noteRepository.runInTransaction {
                val entity = if (initialNote == null) {
                    note.toNewEntity(now)
                } else {
                    // An edit reloads the stored row and replaces only the edited columns, keeping
                    // id and the other columns, then marks the row LOCAL_MODIFIED.
                    noteRepository.getNoteByUuid(note.noteUuid).copy(
                        fieldForeignUuid = note.noteField.crossRefUuid,
                        text = note.noteText,
                        point = note.noteCentroid,
                        color = note.noteColor.colorName,
                        updatedAt = now,
                        syncStatus = ApiSynchroStatus.LOCAL_MODIFIED.name
                    )
                }
                noteRepository.upsertNote(entity)
                addedImages.forEach { noteRepository.upsertImage(it.toNewEntity(now, note.noteUuid)) }
                // Images and issues the server never had are removed at once; the others are
                // marked for deletion on the server.
                removedImages.forEach { image ->
                    if (image.id == -1) {
                        noteRepository.deleteImage(image.imageUuid)
                        imageManager.deleteNoteImage(image.imageUuid)
                    } else {
                        // An image row that is no longer found is skipped.
                        noteRepository.getImageByUuid(image.imageUuid)?.let {
                            noteRepository.upsertImage(it.copy(syncStatus = ApiSynchroStatus.LOCAL_DELETED.name))
                        }
                    }
                }
                // Issues are compared with equals on the whole value, not by uuid, so an old issue
                // changed in any compared value is written again. issueId is copied so the entity
                // keeps the existing id.
                note.noteIssues.filter { it !in oldIssues }.forEach { issue ->
                    noteRepository.upsertIssue(issue.toNewEntity(note.noteUuid).copy(id = issue.issueId))
                }
                removedIssues.forEach { issue ->
                    if (issue.issueId == -1) {
                        noteRepository.deleteIssue(issue.issueUuid)
                    } else {
                        noteRepository.softDeleteIssue(issue.issueUuid)
                    }
                }
            }
            // The preference stores the enum name, while the entity stores colorName.
            prefManager.preferences.edit { putString("LAST_NOTE_COLOR", note.noteColor.name) }
        }

    override suspend fun deleteNote(uuid: String) =
        execute(dispatchers.io) {
            val note = noteRepository.getNoteByUuid(uuid)
            // A note never uploaded is removed with its image files; an uploaded one is marked
            // for deletion on the server.
            if (note.id == -1) {
                // Files are removed by image uuid before the note row, while the image rows are
                // still readable.
                noteRepository.getImagesByNoteUuid(uuid).forEach { imageManager.deleteNoteImage(it.uuid) }
                noteRepository.deleteNoteByUuid(uuid)
            } else {
                noteRepository.softDeleteNote(uuid)
            }
        }
}
