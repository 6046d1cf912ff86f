/*
 * Turns locally changed cross references, crops, notes and issues into batch sub-requests, and
 * writes the matching batch results back through the repositories. It also creates last clean
 * dates and uploads or deletes note images, one call per item. Each create method maps an entity's
 * sync status: SYNCHRONIZED throws, LOCAL_MODIFIED becomes Post when the server id is -1 and Put
 * otherwise, and LOCAL_DELETED becomes Delete unless the entity never reached the server. Request
 * ids are an action prefix plus the uuid, and the save methods use them to pair each sent
 * operation with its result. A child entity is skipped until its parent is synchronized, and skips
 * and failures go through reportRequestError.
 */
package io.syvino.scouting.datamanager

import android.util.Log
import io.syvino.scouting.ApiRepository
import io.syvino.scouting.base.BaseDataManager
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.entity.CropEntity
import io.syvino.scouting.data.database.entity.FieldLastCleanDateEntity
import io.syvino.scouting.data.database.entity.IssueEntity
import io.syvino.scouting.data.database.entity.NoteEntity
import io.syvino.scouting.data.database.relations.CrossEntityForUpload
import io.syvino.scouting.data.database.relations.ImageForUpload
import io.syvino.scouting.data.database.repository.CropRepository
import io.syvino.scouting.data.database.repository.CrossReferenceRepository
import io.syvino.scouting.data.database.repository.FieldRepository
import io.syvino.scouting.data.database.repository.NdviMetaRepository
import io.syvino.scouting.data.database.repository.NoteRepository
import io.syvino.scouting.data.database.repository.SeasonRepository
import io.syvino.scouting.managers.ImageManager
import io.syvino.scouting.network.RetrofitHandler
import io.syvino.scouting.network.batch_models.CropBatchSubRequest
import io.syvino.scouting.network.batch_models.CrossRefOperationsResult
import io.syvino.scouting.network.batch_models.CrossRefRequest
import io.syvino.scouting.network.batch_models.IssueOperationsResult
import io.syvino.scouting.network.batch_models.IssueRequest
import io.syvino.scouting.network.batch_models.NoteRequest
import io.syvino.scouting.network.models.CreateFieldLastCleanDateBody
import io.syvino.scouting.network.models.CropPostModel
import io.syvino.scouting.network.models.CrossRefEntityPostBody
import io.syvino.scouting.network.models.IssuePostModel
import io.syvino.scouting.network.models.NotePostModel
import io.syvino.scouting.utils.CrashlyticsLogger
import io.syvino.scouting.utils.DispatchersWrapper
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.coroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads data changed offline: fields, cross references, crops, notes and issues in v2/batch
 * requests, then clean dates for newly created fields and pending note images.
 */
@Singleton
class OfflineDataManagerImpl @Inject constructor(
    dispatchersWrapper: DispatchersWrapper,
    val prefManager: PrefManager,
    val apiRepository: ApiRepository,
    val noteRepository: NoteRepository,
    val retrofitHandler: RetrofitHandler,
    val imageManager: ImageManager,
    val fieldRepository: FieldRepository,
    val seasonRepository: SeasonRepository,
    val cropRepository: CropRepository,
    val crossReferenceRepository: CrossReferenceRepository,
    val ndviMetaRepository: NdviMetaRepository
) : BaseDataManager(dispatchersWrapper), OfflineDataManager {

    /**
     * Needs the stored user and throws if it is missing. The steps are in SendOfflineDataTask.
     */
    override suspend fun sendOfflineData(): Result<Unit> = execute(dispatchers.io) {
        // coroutineScope supplies a CoroutineScope receiver for the task's send, and with makes
        // the new SendOfflineDataTask the receiver too. A fresh task is built on each call, so
        // only what sits in the repositories and PrefManager carries over between runs.
        coroutineScope { with(SendOfflineDataTask(this@OfflineDataManagerImpl)) { send() } }
    }

    // Cross-references tasks
    internal suspend fun createCrossRefRequest(entities: List<CrossEntityForUpload>): List<CrossRefRequest> {
        // Builds one request per entity that can be sent now; the output keeps the input order
        // minus skipped entities. A SYNCHRONIZED entity aborts the whole build by throwing, so no
        // list is returned at all.
        val list = mutableListOf<CrossRefRequest>()
        // Declared once outside the loop and reassigned for each LOCAL_MODIFIED entity, so it is
        // only read right after being set for the same entity.
        var userFieldId: Int?

        entities.forEach { entity ->
            val request = when (ApiSynchroStatus.valueOf(entity.syncStatus)) {
                // Rows handed to this method are expected to need upload; apply reports the
                // message to Crashlytics before the exception leaves the loop.
                ApiSynchroStatus.SYNCHRONIZED ->
                    throw IllegalStateException("Database query result error. Unexpected cross ref sync status").apply {
                        reportRequestError(message.orEmpty(), "createCrossRefRequest")
                    }

                ApiSynchroStatus.LOCAL_MODIFIED -> {
                    // The cross reference body needs the field's server id, not its local uuid.
                    userFieldId = fieldRepository.getUserFieldSyncId(entity.crossFieldUuid)
                    // null means no field row and -1 means the field has no server id yet. Either
                    // way the entity gets no request and keeps its status, so it is retried on a
                    // later run.
                    if (userFieldId != null && userFieldId != -1) {
                        val requestBody = CrossRefEntityPostBody(
                            entity.crossRefUuid,
                            userFieldId.toString(),
                            entity.folderUuid,
                            entity.seasonId,
                            entity.source,
                            entity.area,
                            entity.geom,
                            entity.geomUpdate,
                            entity.createdAt,
                            entity.updatedAt
                        )
                        // -1 marks a cross reference never created on the server. For example,
                        // uuid "abc" gives requestId "addCrossEntity-abc" and a Post to the
                        // collection path; otherwise "editCrossEntity-abc" is a Put to
                        // ".../fields-users-seasons/abc".
                        if (entity.crossRefId == -1) {
                            // crossRefUuid is set on Post so createLastCleanDateForNewFields can
                            // pick out newly created cross references from the request list.
                            CrossRefRequest(
                                requestId = "addCrossEntity-" + entity.crossRefUuid,
                                method = "Post",
                                path = prefManager.baseUrl + "v2/fields-users-seasons",
                                body = requestBody,
                                crossRefUuid = entity.crossRefUuid
                            )
                        } else {
                            CrossRefRequest(
                                requestId = "editCrossEntity-" + entity.crossRefUuid,
                                method = "Put",
                                path = String.format("%sv2/fields-users-seasons/%s", prefManager.baseUrl, entity.crossRefUuid),
                                body = requestBody
                            )
                        }
                    } else {
                        reportRequestError("User fields table should be synchronized firstly", "createCrossRefRequest")
                        null
                    }
                }

                // A deleted entity that was never created on the server has nothing to delete
                // remotely, so it is reported and left out.
                ApiSynchroStatus.LOCAL_DELETED -> {
                    if (entity.crossRefId == -1) {
                        reportRequestError("Local cross ref entity: ${entity.crossRefUuid} cannot have status: ${ApiSynchroStatus.LOCAL_DELETED}", "createCropsRequests")
                        null
                    } else {
                        CrossRefRequest(
                            requestId = "deleteCrossEntity-" + entity.crossRefUuid,
                            method = "Delete",
                            path = String.format("%sv2/fields-users-seasons/%s", prefManager.baseUrl, entity.crossRefUuid),
                            crossRefUuid = entity.crossRefUuid
                        )
                    }
                }
            }

            // Skipped entities yield null and are not added.
            request?.let {
                list.add(it)
            }
        }

        return list
    }

    /**
     * Creates a server clean date for each cross reference sent by Post, one network call at a
     * time, then stores all returned dates in one upsert. Put and Delete requests are ignored, as
     * are Post requests without crossRefUuid.
     */
    @Suppress("SpellCheckingInspection")
    internal suspend fun createLastCleanDateForNewFields(accessToken: String, requests: List<CrossRefRequest>) {
        val uuids = requests
            .filter { it.method == "Post" }
            .mapNotNull { it.crossRefUuid }

        // The repository turns the new cross reference uuids into the field, season, folder,
        // source and geometry data the clean date body needs.
        val cleanDateData = fieldRepository.getFieldCleanDateRequestData(uuids)

        // Debug output only; it does not affect what is sent.
        val logMessage = if (cleanDateData.isEmpty()) {
            "RequestCleanDateData list is empty."
        } else {
            buildString {
                appendLine("==== RequestCleanDateData Log (${cleanDateData.size} items) ====")
                cleanDateData.forEachIndexed { index, data ->
                    appendLine("[$index] Clean Request:")
                    appendLine("   CrossRef UUID  : ${data.crossRefUuid}")
                    appendLine("   Field ID       : ${data.fieldId}")
                    appendLine("   Season ID      : ${data.seasonId}")
                    appendLine("   Folder UUID    : ${data.folderUuid}")
                    appendLine("   Source         : ${data.source}")
                    appendLine("   Geometry       : ${data.geom ?: "null"}")
                    appendLine("--------------------------------------------")
                }
            }
        }
        Log.d("OfflineDataManager", logMessage)

        val dateList = mutableListOf<FieldLastCleanDateEntity>()

        // Items are processed sequentially, so one failure stops the items after it.
        cleanDateData.forEach { data ->
            // Fields without geometry get no clean date
            val geometry = if (data.geom == null) {
                // return@forEach skips just this item and continues with the next one.
                return@forEach
            } else {
                data.geom
            }

            // A new random uuid is generated per call, so running this again for the same cross
            // reference sends a different clean date uuid.
            val requestBody = CreateFieldLastCleanDateBody(
                uuid = UUID.randomUUID().toString(),
                fieldUserId = data.fieldId,
                seasonId = data.seasonId,
                folderUuid = data.folderUuid,
                source = data.source,
                isDeleted = false,
                geom = geometry,
                operationsViewedAt = DateTimeFormatter.ISO_INSTANT.format(Instant.now())
            )

            // Read per item, so the workspace selected at that moment is the one sent.
            val workspaceId = prefManager.selectedWorkspaceId
            val response = apiRepository.api.createLastCleanDate(
                data.crossRefUuid,
                accessToken,
                requestBody,
                workspaceId
            )

            // retrofitHandler.execute wraps the already obtained response into the result type
            // whose data is read below.
            val cleanDateResponse = retrofitHandler.execute { response }
            val cleanDate = cleanDateResponse.data
                ?: throw Exception("Invalid response from backend. Clean data response is null")
            // Results that toEntity cannot convert are dropped and not stored.
            cleanDate.toEntity(data.crossRefUuid)?.let { dateList.add(it) }
        }

        // Skips the repository call when nothing was created, including when every item lacked
        // geometry.
        if (dateList.isNotEmpty()) {
            ndviMetaRepository.upsertLastCleanData(dateList)
        }

        Log.d("OfflineDataManager", "Last clean date created")
    }

    /**
     * Applies the cross reference batch results to the local database, matching each sent
     * operation to its result by requestId. A failed or missing result leaves the local row
     * untouched, so it is sent again on a later run.
     */
    internal suspend fun saveCrossRefToDatabase(
        batchResponse: List<CrossRefOperationsResult>,
        operationList: List<CrossRefRequest>
    ) {
        // associateBy keeps the last result for a duplicated requestId. An operation with no
        // result gets null and goes down the error paths.
        val responseMap = batchResponse.associateBy { it.requestId }
        // Operations whose method is not Delete, Post or Put match no branch and are ignored.
        operationList.forEach { operation ->
            val response = responseMap[operation.requestId]
            when (operation.method) {
                "Delete" -> {
                    // A missing result counts as failure because the null-safe chain yields null,
                    // not true.
                    if (response?.response?.isSuccess == true) {
                        // Only Delete requests built by createCrossRefRequest carry the uuid, so a
                        // missing one throws and stops the rest of the save.
                        val crossRefUuid = operation.crossRefUuid ?: throw IllegalArgumentException("No cross reference uuid for DELETE operation")

                        // Every note image file linked to this cross reference is deleted through
                        // imageManager before the cross reference field row itself is removed.
                        noteRepository.getNotesWithImagesByCrossRefUuid(crossRefUuid).forEach {
                            it.images.forEach { image -> imageManager.deleteNoteImage(image.uuid) }
                        }
                        fieldRepository.deleteCrossReferenceField(crossRefUuid)
                    } else {
                        reportRequestError("Request error: ${response?.response?.data?.errorCode}", "saveIssuesResponseToDataBase")
                    }
                }

                "Post", "Put" -> {
                    // Checking data first lets the next check read the error code from non-null
                    // data.
                    if (response?.response?.data == null) {
                        reportRequestError("CrossRef request: ${operation.requestId} response data is null", "saveCrossRefToDatabase")
                        return@forEach
                    }
                    // isSuccess is compared with true, so a null flag counts as failure.
                    if (response.response.isSuccess != true) {
                        reportRequestError("CrossRef request: ${operation.requestId} error: ${response.response.data.errorCode}", "saveCrossRefToDatabase")
                        return@forEach
                    }

                    // The server returns a numeric season id, and it is mapped to the local season
                    // uuid. A null id and an unknown season both skip this operation.
                    val seasonUuid = response.response.data.seasonId?.let { seasonRepository.getSeasonUuidById(it) } ?: run {
                        reportRequestError("Season uuid with id ${response.response.data.seasonId} not found", "saveCrossRefToDatabase")
                        return@forEach
                    }

                    // The numeric field user id is mapped the same way, and an unknown field skips
                    // the operation.
                    val fieldUuid = fieldRepository.getFieldUuidById(response.response.data.fieldUserId) ?: run {
                        reportRequestError("Field uuid with id ${response.response.data.fieldUserId} not found", "saveCrossRefToDatabase")
                        return@forEach
                    }

                    // The server's version replaces the local row, and a null from toEntity stores
                    // nothing.
                    response.response.data.toEntity(fieldUuid, seasonUuid)?.let {
                        crossReferenceRepository.upsertCrossEntity(it)
                    }
                }
            }
        }
    }

    // Fields crops
    internal suspend fun createCropsRequests(entities: List<CropEntity>): List<CropBatchSubRequest> {
        // Same status mapping as the cross reference builder, keyed on oldId. A crop can only be
        // sent once its parent cross reference is synchronized on the server.
        val list = mutableListOf<CropBatchSubRequest>()

        entities.forEach { entity ->
            val request = when (ApiSynchroStatus.valueOf(entity.syncStatus)) {
                ApiSynchroStatus.SYNCHRONIZED ->
                    throw IllegalStateException("Database query result error. Unexpected crop sync status").apply {
                        reportRequestError(message.orEmpty(), "createCropsRequests")
                    }

                ApiSynchroStatus.LOCAL_MODIFIED -> {
                    // The crop body refers to the parent by uuid, so only the parent's sync state
                    // is checked here, not its server id.
                    if (fieldRepository.isCrossRefSynchronized(entity.fieldForeignUuid)) {
                        val requestBody = CropPostModel.AddCropModel(
                            uuid = entity.uuid,
                            fieldUserSeasonUuid = entity.fieldForeignUuid,
                            sowingDate = entity.sowingDate,
                            harvestDate = entity.harvestDate,
                            crop = entity.cropName,
                            source = entity.source ?: "auto_rotated",
                            variety = entity.variety
                        )
                        // oldId -1 means the crop has no server record. For example, uuid "c1"
                        // gives "addCrop-c1" as a Post, or otherwise "updateCrop-c1" as a Put to
                        // the item path.
                        if (entity.oldId == -1) {
                            CropBatchSubRequest(
                                requestId = "addCrop-" + entity.uuid,
                                method = "Post",
                                path = prefManager.baseUrl + "v2/fields-users-seasons-crops?with_deleted=false",
                                body = requestBody
                            )
                        } else {
                            CropBatchSubRequest(
                                requestId = "updateCrop-" + entity.uuid,
                                method = "Put",
                                path = String.format("%sv2/fields-users-seasons-crops/%s?with_deleted=false", prefManager.baseUrl, entity.uuid),
                                body = requestBody
                            )
                        }
                    } else {
                        reportRequestError("Cross reference table should be synchronized firstly", "createCropsRequests")
                        null
                    }
                }

                ApiSynchroStatus.LOCAL_DELETED -> {
                    if (entity.oldId == -1) {
                        reportRequestError(
                            "Local crop entity: ${entity.cropName}, ${entity.uuid} cannot have status: ${ApiSynchroStatus.LOCAL_DELETED}",
                            "createCropsRequests"
                        )
                        null
                    } else {
                        // cropUuid is carried on Delete so the result handler can tell which local
                        // crop to drop.
                        CropBatchSubRequest(
                            requestId = "deleteCrop-" + entity.uuid,
                            method = "Delete",
                            path = String.format("%sv2/fields-users-seasons-crops/%s?with_deleted=false", prefManager.baseUrl, entity.uuid),
                            cropUuid = entity.uuid
                        )
                    }
                }
            }

            request?.let {
                list.add(it)
            }
        }

        return list
    }

    // Notes
    internal suspend fun createNoteRequests(items: List<NoteEntity>): List<NoteRequest> {
        // Builds note requests using the same status mapping, keyed on id, with each note waiting
        // for its cross reference to be synchronized.
        val list = mutableListOf<NoteRequest>()

        items.forEach { entity ->
            val request = when (ApiSynchroStatus.valueOf(entity.syncStatus)) {
                ApiSynchroStatus.SYNCHRONIZED ->
                    throw IllegalStateException("Database query result error. Unexpected note sync status").apply {
                        reportRequestError(message.orEmpty(), "createNoteRequests")
                    }

                ApiSynchroStatus.LOCAL_MODIFIED -> {
                    if (fieldRepository.isCrossRefSynchronized(entity.fieldForeignUuid)) {
                        if (entity.id == -1) {
                            // The create body includes the literal type "note" and createdAt. The
                            // edit body below has neither, so an edit does not resend the creation
                            // time.
                            val requestBody = NotePostModel.AddNoteModel(
                                entity.uuid,
                                entity.fieldForeignUuid,
                                "note",
                                entity.text,
                                entity.createdAt,
                                entity.point,
                                entity.color,
                                entity.seasonId
                            )
                            NoteRequest(
                                requestId = "addNote-" + entity.uuid,
                                method = "Post",
                                path = prefManager.baseUrl + "v2/notes",
                                body = requestBody,
                                related = emptyList(),
                            )
                        } else {
                            NoteRequest(
                                requestId = "editNote-" + entity.uuid,
                                method = "Put",
                                path = String.format("%sv2/notes/%s", prefManager.baseUrl, entity.uuid),
                                body = NotePostModel.EditNoteModel(entity.uuid, entity.fieldForeignUuid, entity.text, entity.point, entity.color, entity.seasonId),
                                related = emptyList(),
                            )
                        }
                    } else {
                        reportRequestError("Cross reference table should be synchronized firstly", "createNoteRequests")
                        null
                    }
                }

                ApiSynchroStatus.LOCAL_DELETED -> {
                    if (entity.id == -1) {
                        reportRequestError(
                            "Local note entity: ${entity.text}, ${entity.uuid} cannot have status: ${ApiSynchroStatus.LOCAL_DELETED}",
                            "createNoteRequests"
                        )
                        null
                    } else {
                        NoteRequest(
                            requestId = "deleteNote-" + entity.uuid,
                            method = "Delete",
                            path = String.format("%sv2/notes/%s", prefManager.baseUrl, entity.uuid),
                            related = emptyList(),
                            noteUuid = entity.uuid,
                        )
                    }
                }
            }

            request?.let {
                list.add(it)
            }
        }

        return list
    }

    // Issues
    internal suspend fun createIssuesRequests(entities: List<IssueEntity>): List<IssueRequest> {
        // Builds issue requests using the same status mapping, keyed on id. An issue is held back
        // until its note has a server id.
        val list = mutableListOf<IssueRequest>()

        entities.forEach { entity ->
            val request = when (ApiSynchroStatus.valueOf(entity.syncStatus)) {
                ApiSynchroStatus.SYNCHRONIZED ->
                    throw IllegalStateException("Database query result error. Unexpected issue sync status").apply {
                        reportRequestError(message.orEmpty(), "createIssuesRequests")
                    }

                ApiSynchroStatus.LOCAL_MODIFIED -> {
                    // null means no note row and -1 means the note is not yet on the server.
                    // Either way the issue is skipped and stays pending.
                    val noteId = noteRepository.getNoteSyncIdByUuid(entity.noteUuid)
                    if (noteId != null && noteId != -1) {
                        // A null issue text is sent as an empty string.
                        val requestBody = IssuePostModel.IssueModel(
                            entity.uuid,
                            entity.type,
                            entity.text ?: "",
                            entity.noteUuid
                        )
                        if (entity.id == -1) {
                            // The request id takes its uuid from the request body, while the Put
                            // path below uses entity.uuid.
                            IssueRequest(
                                requestId = "addIssue-" + requestBody.issueUuid,
                                method = "Post",
                                path = prefManager.baseUrl + "v2/notes-issues",
                                body = requestBody
                            )
                        } else {
                            IssueRequest(
                                requestId = "editIssue-" + requestBody.issueUuid,
                                method = "Put",
                                path = String.format("%sv2/notes-issues/%s", prefManager.baseUrl, entity.uuid),
                                body = requestBody
                            )
                        }
                    } else {
                        reportRequestError("Notes table should be synchronized firstly", "createIssuesRequests")
                        null
                    }
                }

                ApiSynchroStatus.LOCAL_DELETED -> {
                    if (entity.id == -1) {
                        reportRequestError(
                            "Local issue entity: ${entity.type}, ${entity.uuid} cannot have status: ${ApiSynchroStatus.LOCAL_DELETED}",
                            "createIssuesRequests"
                        )
                        null
                    } else {
                        IssueRequest(
                            requestId = "deleteIssue-" + entity.uuid,
                            method = "Delete",
                            path = String.format("%sv2/notes-issues/%s", prefManager.baseUrl, entity.uuid),
                            issueUuid = entity.uuid
                        )
                    }
                }
            }

            request?.let {
                list.add(it)
            }
        }

        return list
    }

    /**
     * Applies issue batch results in the same way as the cross reference save: matching by
     * requestId, reporting failures and leaving failed rows for a later run.
     */
    internal suspend fun saveIssuesResponseToDataBase(
        batchResponse: List<IssueOperationsResult>,
        operationList: List<IssueRequest>
    ) {
        val responseMap = batchResponse.associateBy { it.requestId }
        operationList.forEach { operation ->
            val response = responseMap[operation.requestId]
            when (operation.method) {
                "Delete" -> {
                    if (response?.response?.isSuccess == true) {
                        // Only Delete requests from createIssuesRequests carry the uuid, so a
                        // missing one throws and stops the remaining operations.
                        val issueUuid = operation.issueUuid ?: throw IllegalArgumentException("No issue uuid for DELETE operation")
                        // The issue is deleted locally only after the server confirms the delete.
                        noteRepository.deleteIssue(issueUuid)
                    } else {
                        reportRequestError("Request error: ${response?.response?.data?.errorCode}", "saveIssuesResponseToDataBase")
                    }
                }

                "Post", "Put" -> {
                    if (response?.response?.data == null) {
                        reportRequestError("Issue request: ${operation.requestId} response data is null", "saveIssuesResponseToDataBase")
                        return@forEach
                    }
                    if (response.response.isSuccess != true) {
                        reportRequestError("Issue request: ${operation.requestId} error: ${response.response.data.errorCode}", "saveIssuesResponseToDataBase")
                        return@forEach
                    }

                    // The result refers to its note by server id, and the local note uuid is
                    // needed to store the issue.
                    val noteUuid = noteRepository.getNoteUuidById(response.response.data.noteId)

                    if (noteUuid != null) {
                        noteRepository.upsertIssue(response.response.data.toEntity(noteUuid))
                    } else {
                        reportRequestError("Note uuid with id ${response.response.data.noteId} not found", "saveIssuesResponseToDataBase")
                    }
                }
            }
        }
    }

    /**
     * Uploads one note image as multipart form data and stores the server's image record. A
     * missing local file or a 400 response removes the image locally, while other failures keep it
     * for a later attempt.
     */
    @Suppress("SpellCheckingInspection")
    internal suspend fun saveImageWithRequest(token: String, noteUuid: String, imageUuid: String) {
        val file = imageManager.getFileFromUuid(imageUuid)

        // Without a file there is nothing to upload, so the image row is deleted and no request is
        // made.
        if (file == null) {
            Log.d("OfflineDataManager", "Empty image deleted $imageUuid")
            noteRepository.deleteImage(imageUuid)
            return
        } else {
            Log.d("OfflineDataManager", "Save and upload image: $imageUuid")
        }

        // The two uuids go as text/plain parts and the file goes as an image/jpeg part named
        // "image".
        val imageUuidPart = imageUuid.toRequestBody("text/plain".toMediaType())
        val noteUuidPart = noteUuid.toRequestBody("text/plain".toMediaType())
        val imagePart: MultipartBody.Part?

        imagePart = MultipartBody.Part.createFormData(
            "image", file.name, file.asRequestBody("image/jpeg".toMediaType())
        )
        val workspaceId = prefManager.selectedWorkspaceId
        val response = apiRepository.api.uploadNoteImage(
            token,
            imageUuidPart,
            noteUuidPart,
            imagePart,
            workspaceId
        )
        val imageResponse = retrofitHandler.execute { response }

        // The backend rejects the image as invalid, so it is dropped locally
        if (imageResponse.error?.code == 400) {
            imageManager.deleteNoteImage(imageUuid)
            noteRepository.deleteImage(imageUuid)
            reportRequestError("Delete invalid image: $imageUuid", "saveImagesToDatabase")
            return
        }

        // A missing body or a false or null isSuccess leaves the local row as it is, so the upload
        // can be attempted again.
        if (imageResponse.data == null) {
            reportRequestError("Image request: $imageUuid response data is null", "saveImageWithRequest")
            return
        }
        if (imageResponse.isSuccess != true) {
            reportRequestError("Image request: $imageUuid error: ${imageResponse.data.errorCode}", "saveFieldsToDatabase")
            return
        }

        // The returned record replaces the local image row, and a null from toEntity stores
        // nothing.
        imageResponse.data.toEntity(noteUuid)?.let {
            noteRepository.upsertImage(it)
        }
    }

    /**
     * Deletes a note image on the server, then removes its file and row locally. Throwing happens
     * on a local-only image and on any server error other than 404.
     */
    internal suspend fun deleteImageWithRequest(token: String, operation: ImageForUpload) {
        // -1 means the image was never uploaded, so there is no server record to delete and the
        // call throws.
        if (operation.imageId == -1) {
            throw IllegalStateException("Local image entity cannot have status: ${ApiSynchroStatus.LOCAL_DELETED} ")
        }

        val workspaceId = prefManager.selectedWorkspaceId
        val response =
            apiRepository.api.deleteNoteImage(token, operation.imageUuid, workspaceId)
        val imageResponse = retrofitHandler.execute { response }

        // A 404 means the image is already gone on the backend
        if (imageResponse.error?.code == 404 || imageResponse.error == null) {
            imageManager.deleteNoteImage(operation.imageUuid)
            noteRepository.deleteImage(operation.imageUuid)
            return
        } else {
            // Any other error is rethrown to the caller, and the local file and row are kept.
            imageResponse.throwOnError()
        }
    }

    /**
     * Records the message as a non-fatal exception in Crashlytics and logs it. key is stored with
     * the constant value "response_error_message", so the key name tells which step reported it.
     */
    internal fun reportRequestError(message: String, key: String) {
        CrashlyticsLogger.recordException(Exception("Request error: $message"))
        CrashlyticsLogger.setCustomKeyValue(key, "response_error_message")

        Log.d("OfflineDataManager", "Send error: ${message}}")
    }
}
