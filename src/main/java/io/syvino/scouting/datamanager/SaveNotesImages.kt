/*
 * Pushes pending note image changes to the server one upload at a time, choosing the action from
 * each upload's stored sync status. Modified images are uploaded only once their note has a server
 * id, and deleted images go to the delete request. A synchronized row is treated as a query error.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.database.relations.ImageForUpload
import io.syvino.scouting.exceptions.UnauthorizedException

suspend fun OfflineDataManagerImpl.saveNotesImages(uploads: List<ImageForUpload>) {
    val user = prefManager.user ?: throw UnauthorizedException("User is empty")
    // The Authorization value is the literal "Token " followed by the stored token.
    val token = "Token %s".format(user.token)

    for (upload in uploads) {
        // valueOf throws for a status string that matches no constant, which aborts the remaining
        // uploads.
        when (ApiSynchroStatus.valueOf(upload.imageSync)) {
            ApiSynchroStatus.SYNCHRONIZED -> {
                val message = "Database query result error. Unexpected image sync status"
                reportRequestError(message, "saveNotesImages")
                throw IllegalStateException(message)
            }
            ApiSynchroStatus.LOCAL_MODIFIED -> {
                val noteUuid = upload.noteUuid
                val noteId = noteRepository.getNoteSyncIdByUuid(noteUuid)
                // Here the upload is only reported, not thrown, so the loop moves on to the next
                // image.
                if (noteId == null || noteId == -1) {
                    reportRequestError("Notes table should be synchronized firstly", "saveNotesImages")
                } else {
                    saveImageWithRequest(token, noteUuid, upload.imageUuid)
                }
            }
            ApiSynchroStatus.LOCAL_DELETED -> deleteImageWithRequest(token, upload)
        }
    }
}
