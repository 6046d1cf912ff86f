package io.syvino.scouting.datamanager

import android.util.Log
import io.syvino.scouting.exceptions.UnauthorizedException
import io.syvino.scouting.network.batch_models.FieldRequest
import io.syvino.scouting.network.models.CreateUsersFieldsBody
import io.syvino.scouting.utils.CrashlyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Pushes locally changed data to the backend through the single injected manager, which supplies
 * every repository, preference, request builder, network call and save routine used here; the
 * stages run one after another in a fixed order: fields, cross refs, crops, notes, issues, then
 * images.
 */
internal class SendOfflineDataTask(
    private val manager: OfflineDataManagerImpl
) {

    /**
     * Declared as an extension on CoroutineScope so the cleanup started with async further down
     * becomes a child of the caller's scope; a throw from any stage stops the remaining stages,
     * while a null response body is only reported and the next stage still runs.
     */
    suspend fun CoroutineScope.send() {
        // Without a stored user nothing is read or sent: the failure is recorded with context
        // first and then thrown, so the caller sees an UnauthorizedException.
        val user = manager.prefManager.user
            ?: run {
                CrashlyticsLogger.recordExceptionWithContext(
                    e = UnauthorizedException("User is empty"),
                    message = "Run sending offline data",
                    context = mapOf("method" to "sendOfflineData")
                )
                throw UnauthorizedException("User is empty")
            }
        // Built once and passed to all five batch calls, so every request uses the same stored
        // user token with the "Token " prefix.
        val token = "Token ${user.token}"

        // The rows logged here are the same list that is mapped into requests below, so the log
        // shows exactly what is about to be sent.
        val fieldWithCrossRefList = manager.fieldRepository.getFieldsForUpload()
        if (fieldWithCrossRefList.isEmpty()) {
            Log.d("OfflineDataManager", "FieldWithCrossEntityToUpload list is empty.")
        } else {
            val logMessage = StringBuilder().appendLine(
                "==== FieldWithCrossEntityToUpload Log (${fieldWithCrossRefList.size} items) ===="
            )
            fieldWithCrossRefList.forEachIndexed { i, item ->
                logMessage.appendLine("[$i] Field:")
                    .appendLine("   UUID          : ${item.fieldUuid}")
                    .appendLine("   ID            : ${item.fieldId}")
                    .appendLine("   Name          : ${item.fieldName}")
                    .appendLine("   Sync Status   : ${item.fieldSyncStatus}")
                logMessage.appendLine("------------------------------------------------------------")
            }
            Log.d("OfflineDataManager", logMessage.toString())
        }

        // Every row yields a request or throws, so this list is the same size as the query result
        // and is empty only when nothing was returned; a single unexpected row aborts the whole
        // send before any network call.
        val fieldRequestsList = fieldWithCrossRefList.map {
            // valueOf is case-sensitive and throws IllegalArgumentException when the stored status
            // matches no enum constant name.
            when(ApiSynchroStatus.valueOf(it.fieldSyncStatus)) {
                // The upload query is not expected to return synchronized rows, so one is reported
                // and treated as a fatal state error.
                ApiSynchroStatus.SYNCHRONIZED ->
                    "Database query result error. Unexpected field sync status".let { message ->
                        manager.reportRequestError(message, "createFieldsRequest")
                        throw IllegalStateException(message)
                    }
                // A missing field name is sent as an empty title; the same body is used for both
                // creation and edit.
                ApiSynchroStatus.LOCAL_MODIFIED -> {
                    val data = CreateUsersFieldsBody(
                        uuid = it.fieldUuid,
                        title = it.fieldName ?: ""
                    )
                    // An id of -1 means the server has not assigned one yet, so the field is
                    // created with a POST; any other id produces a PUT to the field's UUID path.
                    if (it.fieldId == -1)
                        FieldRequest(
                            "addField-${it.fieldUuid}",
                            "Post",
                            manager.prefManager.baseUrl + "v2/fields-users",
                            data,
                            emptyList()
                        )
                    else {
                        // The UUID is appended after the path, giving baseUrl + "v2/fields-users/"
                        // + uuid; like the POST URL, this relies on baseUrl ending with a
                        // separator.
                        FieldRequest(
                            "editField-${it.fieldUuid}",
                            "Put",
                            "%sv2/fields-users/%s".format(manager.prefManager.baseUrl, it.fieldUuid),
                            data,
                            emptyList()
                        )
                    }
                }
                // Deleting a user field is rejected instead of being sent, so a deleted row stops
                // the sync just like a synchronized one.
                ApiSynchroStatus.LOCAL_DELETED ->
                    "User field deletion not allowed".let { message ->
                        manager.reportRequestError(message, "createFieldsRequest")
                        throw IllegalStateException(message)
                    }
            }
        }
        if(fieldRequestsList.isEmpty()) Log.d("OfflineDataManager", "All fields are synchronized")
        else {
            val fieldBatchResponse = manager.retrofitHandler.execute {
                manager.fieldBatchResponse(token, fieldRequestsList)
            }
            if (fieldBatchResponse.data != null) {
                // Responses are matched to requests by requestId such as "addField-<uuid>";
                // associateBy keeps the last response when two share an id.
                val fieldResponses = fieldBatchResponse.data.responses.associateBy { it.requestId }
                // Field results are written inside one repository transaction.
                manager.fieldRepository.runInTransaction {
                    manager.saveFieldsToDatabase(fieldRequestsList, fieldResponses)
                }
            } else {
                // A missing body leaves the local rows untouched and does not throw, so the cross
                // refs are still processed.
                manager.reportRequestError(
                    message = "Invalid response from backend. Field data is null",
                    key = "sendOfflineData"
                )
            }
        }

        // Read only after the field results have been saved, so this query sees the database state
        // after the field upload.
        val modifiedCrossRef = manager.fieldRepository.getCrossRefForUpload()
        if (modifiedCrossRef.isEmpty()) {
            Log.d("OfflineDataManager", "FieldWithCrossEntityToUpload list is empty.")
        } else {
            val logMessage = StringBuilder().appendLine(
                "==== FieldWithCrossEntityToUpload Log (${modifiedCrossRef.size} items) ===="
            )
            // Geometry strings are cut to 60 characters for the log: a 100-character geom prints
            // its first 60 followed by "...", and a null geomUpdate prints "null" with no ellipsis
            // because its length defaults to 0.
            modifiedCrossRef.forEachIndexed { i, item ->
                logMessage.appendLine("   --- CrossRef ---")
                    .appendLine("   Cross UUID     : ${item.crossRefUuid}")
                    .appendLine("   Cross Field ID : ${item.crossRefId}")
                    .appendLine("   Cross FieldUUID: ${item.crossFieldUuid}")
                    .appendLine("   Folder UUID    : ${item.folderUuid}")
                    .appendLine("   Season ID      : ${item.seasonId}")
                    .appendLine("   Area           : ${item.area}")
                    .appendLine("   Geom           : ${item.geom.take(60)}${if (item.geom.length > 60) "..." else ""}")
                    .appendLine("   Geom Update    : ${item.geomUpdate?.take(60)}${if ((item.geomUpdate?.length ?: 0) > 60) "..." else ""}")
                    .appendLine("   Created At     : ${item.createdAt}")
                    .appendLine("   Updated At     : ${item.updatedAt}")
                    .appendLine("------------------------------------------------------------")
            }
            Log.d("OfflineDataManager", logMessage.toString())
        }

        // Unlike the field stage, the request list is built by the manager and may be empty even
        // when rows were logged above.
        val crossRefRequests = manager.createCrossRefRequest(modifiedCrossRef)
        if (crossRefRequests.isEmpty()) Log.d("OfflineDataManager", "All cross refs are synchronized")
        else {
            val crossRefResponses = manager.retrofitHandler.execute {
                manager.crossRefBatchResponse(token, crossRefRequests)
            }
            if (crossRefResponses.data != null) {
                val crossResponses = crossRefResponses.data.responses
                manager.saveCrossRefToDatabase(crossResponses, crossRefRequests)
            } else {
                manager.reportRequestError(
                    message = "Invalid response from backend. Field data is null",
                    key = "sendOfflineData"
                )
            }
        }

        // Clean-up runs in parallel with the remaining uploads and is awaited at the end.
        val cleanDateJob = if (crossRefRequests.isNotEmpty()) {
            // Runs only when cross-ref requests were sent, and receives the same request list.
            async {
                manager.cleanDateJob(user, crossRefRequests)
            }
        } else {
            null
        }

        // Crops are read directly without a log dump; an empty request list skips the network
        // call.
        val cropList = manager.cropRepository.getLocalUserCrops()
        val cropRequestsList = manager.createCropsRequests(cropList)
        if (cropRequestsList.isEmpty()) Log.d("OfflineDataManager", "All crops are synchronized")
        else {
            val batchResponses = manager.retrofitHandler.execute {
                manager.cropBatch(token, cropRequestsList)
            }
            if (batchResponses.data != null) {
                // Keyed by requestId for lookup while saving, the same way as fields.
                val responses = batchResponses.data.responses.associateBy { it.requestId }
                manager.cropRepository.runInTransaction {
                    manager.saveCropsToDatabase(cropRequestsList, responses)
                }
            } else {
                manager.reportRequestError(
                    message = "Invalid response from backend. Crop data is null",
                    key = "sendOfflineData"
                )
            }
        }

        // Note rows are logged in full before conversion; nullable columns print the literal
        // "null".
        val notesList = manager.noteRepository.getLocalNotes()
        if (notesList.isEmpty()) {
            Log.d("OfflineDataManager", "NoteEntity list is empty.")
        } else {
            val logMessage = StringBuilder().appendLine(
                "==== NoteEntity Log (${notesList.size} items) ===="
            )
            notesList.forEachIndexed { i, note ->
                logMessage.appendLine("[$i] Note:")
                    .appendLine("   UUID               : ${note.uuid}")
                    .appendLine("   ID                 : ${note.id}")
                    .appendLine("   Field UUID         : ${note.fieldForeignUuid}")
                    .appendLine("   Type               : ${note.type}")
                    .appendLine("   Text               : ${note.text}")
                    .appendLine("   Created At         : ${note.createdAt}")
                    .appendLine("   Updated At         : ${note.updatedAt}")
                    .appendLine("   Noted At           : ${note.notedAt ?: "null"}")
                    .appendLine("   Point              : ${note.point}")
                    .appendLine("   Units Per Meter    : ${note.unitsPerMeter ?: "null"}")
                    .appendLine("   Season ID          : ${note.seasonId}")
                    .appendLine("   Color              : ${note.color}")
                    .appendLine("   Sync Status        : ${note.syncStatus}")
                    .appendLine("   Sharing Code       : ${note.sharingCodeId ?: "null"}")
                    .appendLine("--------------------------------------------")
            }
            Log.d("OfflineDataManager", logMessage.toString())
        }
        // Request building is delegated to the manager, so an empty result can mean either no rows
        // or no rows needing upload.
        val notesRequestList = manager.createNoteRequests(notesList)
        if (notesRequestList.isEmpty()) Log.d("OfflineDataManager", "All notes are synchronized")
        else {
            val notesBatchResponse = manager.retrofitHandler.execute {
                manager.notesBatchResponse(token, notesRequestList)
            }
            if (notesBatchResponse.data != null) {
                // Note results are saved in one noteRepository transaction, keyed by requestId.
                val notesResponses = notesBatchResponse.data.responses.associateBy { it.requestId }
                manager.noteRepository.runInTransaction {
                    manager.saveNotesToDatabase(notesRequestList, notesResponses)
                }
            } else {
                manager.reportRequestError(
                    message = "Invalid notes response from backend. Response data is null",
                    key = "sendOfflineData"
                )
            }
        }

        // Issues come from the same note repository and are sent as a separate batch after the
        // notes.
        val issuesList = manager.noteRepository.getLocalIssues()
        if (issuesList.isEmpty()) {
            Log.d("OfflineDataManager", "Issues list is empty.")
        } else {
            val logMessage = StringBuilder().appendLine(
                "==== Issues Log (${issuesList.size} items) ===="
            )
            issuesList.forEach { issue ->
                logMessage.appendLine("   Issue:")
                    .appendLine("      UUID       : ${issue.uuid}")
                    .appendLine("      Type       : ${issue.type}")
                    .appendLine("      Text       : ${issue.text ?: "null"}")
                    .appendLine("      Sync       : ${issue.syncStatus}")
                    .appendLine("--------------------------------------------")
            }
            Log.d("OfflineDataManager", logMessage.toString())
        }
        val issuesRequestList = manager.createIssuesRequests(issuesList)
        if (issuesRequestList.isEmpty()) Log.d("OfflineDataManager", "All issues are synchronized")
        else {
            val issuesBatchResponse = manager.retrofitHandler.execute {
                manager.issuesBatchResponse(token, issuesRequestList)
            }
            if (issuesBatchResponse.data != null) {
                // The raw response list is passed on together with the requests, leaving matching
                // to the save routine.
                val issuesResponses = issuesBatchResponse.data.responses
                manager.saveIssuesResponseToDataBase(issuesResponses, issuesRequestList)
            } else {
                manager.reportRequestError(
                    message = "Invalid issues response from backend. Response data is null",
                    key = "sendOfflineData"
                )
            }
        }

        // The images are read after notes and issues are saved, so they reflect the state after
        // both uploads.
        val images = manager.noteRepository.getLocalImages()
        // Only the image saving is switched to the IO dispatcher; the earlier repository and
        // network calls run on the caller's context.
        withContext(Dispatchers.IO) {
            manager.saveNotesImages(images)
        }

        // Null when no cross-ref requests were sent; otherwise send returns only after the cleanup
        // finishes, and a failure in it is rethrown here.
        cleanDateJob?.await()
    }
}
