/*
 * Applies the results of a note batch request to the local database, matching each request to its
 * result by request id. Successful deletes remove the note's images and then the note itself.
 * Successful puts or posts upsert the returned note. Failures are reported, and the loop carries
 * on with the next request.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.batch_models.NoteBatchOperationResult
import io.syvino.scouting.network.batch_models.NoteRequest

suspend fun OfflineDataManagerImpl.saveNotesToDatabase(
    requests: List<NoteRequest>,
    resultsByRequestId: Map<String, NoteBatchOperationResult?>
) {
    for (request in requests) {
        // If no result exists for this id, the value is null, and every branch below treats null
        // as a failure.
        val result = resultsByRequestId[request.requestId]

        // Requests whose method is not Delete, Put or Post are skipped without any report.
        when (request.method) {
            "Delete" -> {
                val isRequestSuccess = result?.response?.isSuccess ?: false
                if (isRequestSuccess) {
                    val noteUuid = request.noteUuid
                        ?: throw IllegalArgumentException("No note uuid for DELETE operation")

                    // Each image is removed through imageManager by its uuid before the note row
                    // itself is deleted.
                    val noteImages = noteRepository.getImagesByNoteUuid(noteUuid)
                    for (image in noteImages) {
                        imageManager.deleteNoteImage(image.uuid)
                    }
                    noteRepository.deleteNoteByUuid(noteUuid)
                } else {
                    val errorCode = result?.response?.data?.errorCode
                    reportRequestError("Request error: $errorCode", "saveNotesToDatabase")
                }
            }
            "Put", "Post" -> {
                val noteResponse = result?.response?.data
                if (noteResponse == null) {
                    reportRequestError("Note response data is null", "saveNotesToDatabase")
                } else if (result?.response?.isSuccess != true) {
                    val errorCode = noteResponse.errorCode
                    reportRequestError("Note request ${request.requestId} error: $errorCode", "saveNotesToDatabase")
                } else {
                    // toEntity may return null, and in that case nothing is stored.
                    val noteEntity = noteResponse.toEntity()
                    if (noteEntity != null) {
                        noteRepository.upsertNote(noteEntity)
                    }
                }
            }
        }
    }
}
