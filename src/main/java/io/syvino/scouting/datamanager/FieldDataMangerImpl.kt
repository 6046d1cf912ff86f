/*
 * Serves as one data facade for fields, crops, groups and NDVI metadata, passing most reads
 * straight to the injected repositories and wrapping writes and network calls in execute on the IO
 * dispatcher from BaseDataManager. Getters return the repository's Flow or suspend result
 * unchanged. Crop edits and field deletion are recorded locally through sync-status updates and
 * handed to the cross-reference or field repository. Network calls read the user token and
 * selected workspace from PrefManager when they run, and their failures are logged to Logcat, with
 * the crop suggestion calls also recorded in Crashlytics.
 */
package io.syvino.scouting.datamanager

import android.util.Log
import io.syvino.scouting.ApiRepository
import io.syvino.scouting.base.BaseDataManager
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.entity.CropEntity
import io.syvino.scouting.data.database.entity.RecentCropEntity
import io.syvino.scouting.data.database.relations.FieldsWithBbox
import io.syvino.scouting.data.database.repository.CropRepository
import io.syvino.scouting.data.database.repository.CrossReferenceRepository
import io.syvino.scouting.data.database.repository.FieldRepository
import io.syvino.scouting.data.database.repository.GroupRepository
import io.syvino.scouting.data.database.repository.NdviMetaRepository
import io.syvino.scouting.data.database.repository.NoteRepository
import io.syvino.scouting.data.database.repository.RecentCropsRepository
import io.syvino.scouting.datamanager.models.CropSuggestionRequestModel
import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.exceptions.UnauthorizedException
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.managers.CropMapManager
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.managers.ImageManager
import io.syvino.scouting.network.RetrofitHandler
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.states.edit_crop.CropEditItemState
import io.syvino.scouting.utils.CrashlyticsLogger
import io.syvino.scouting.utils.DispatchersWrapper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * A single instance is provided through javax.inject, so all callers share the same repositories
 * and the same PrefManager view of the current user and workspace.
 */
@Singleton
class FieldDataMangerImpl @Inject constructor(
    private val dispatchersWrapper: DispatchersWrapper,
    internal val apiRepository: ApiRepository,
    val retrofitHandler: RetrofitHandler,
    internal val fieldsRepository: FieldRepository,
    internal val ndviMetaRepository: NdviMetaRepository,
    internal val recentCropsRepository: RecentCropsRepository,
    internal val groupRepository: GroupRepository,
    internal val cropRepository: CropRepository,
    val prefManager: PrefManager,
    private val cropMapManager: CropMapManager,
    private val noteRepository: NoteRepository,
    private val imageManager: ImageManager,
    private val analyticsManager: AnalyticsManager,
    internal val dataTimeManager: DataTimeManager,
    private val crossReferenceRepository: CrossReferenceRepository,
    ) : BaseDataManager(dispatchersWrapper), FieldDataManger {
    /**
     * Pass-throughs like this one do no dispatcher switching of their own, so threading is decided
     * by the repository and by whoever collects the Flow.
     */
    override fun observeFieldsWithBbox() =
        fieldsRepository.getFieldsWithBboxFlow()

    override suspend fun getCommonCropByUuid(cropUuid: String) =
        cropRepository.getCommonCropByUuid(cropUuid)

    override fun getRecentCropsNamesByCrossRefFlow(crossRefUuid: String) =
        recentCropsRepository.getRecentCropsNamesByCrossRefFlow(crossRefUuid)

    override fun getFieldWithBbox(fieldUuid: String, seasonUUID: String): FieldsWithBbox? =
        fieldsRepository.getFieldBboxByCrossUuid(fieldUuid, seasonUUID)

    override suspend fun getCropDataByCrossRefUuid(crossRefUuid: String) =
        cropRepository.getCropDataByCrossRefUuid(crossRefUuid)

    override suspend fun getFieldCentroidByUuid(fieldUUID: String) =
        fieldsRepository.getFieldCentroidByUuid(fieldUUID)

    override fun getFieldsWithBboxBySeasonFlow(seasonUUID: String) =
        fieldsRepository.getFieldsWithBboxBySeasonFlow(
            seasonUUID
        )

    override fun getCropDataByCrossRefUuidFlow(crossRefUuid: String) =
        cropRepository.getCropDataByCrossRefUuidFlow(crossRefUuid)

    override suspend fun getFieldsWithLabel(seasonUuid: String, folderUuids: List<String>) =
        fieldsRepository.getFieldsWithLabel(seasonUuid, folderUuids)

    override suspend fun fetchFieldMetaSource(
        fieldUuid: String,
        crossRefUuid: String,
        dateRangeApiFormatModel: DateRangeApiFormatModel,
        userId: String,
    ) = execute(dispatchersWrapper.io) {
        // The workspace id is read from preferences when the block runs. Failures here only go to
        // a debug log and are not sent to Crashlytics.
        fetchFieldMetaSourceBlock(dateRangeApiFormatModel, crossRefUuid, userId, prefManager.selectedWorkspaceId)
    }.onFailure { e ->
        Log.d("FieldDataManager", "fetchFieldMetaSource: ", e)
    }

    override suspend fun requestCropsSuggestionsByFieldLocation(centroid: Centroid?) = run {
        // The user check runs before execute, on the caller's context. A missing centroid is
        // thrown inside the execute block on the IO dispatcher.
        val user = prefManager.user ?: throw UnauthorizedException("User is empty")
        execute(dispatchersWrapper.io) {
            requestCropsSuggestionsBlock(centroid ?: throw IllegalArgumentException("Field has no centroid"), user)
        }
    }.onFailure { exception ->
        CrashlyticsLogger.recordExceptionWithContext(
            exception,
            "request CropsSuggestionsByFieldLocation",
            mapOf("method" to "requestCropsSuggestionsByFieldLocation"))
        // The Crashlytics record carries the method name as context. The debug log receives the
        // same exception.
        Log.d("Network manager", "requestCropsSuggestionsByFieldLocation: ", exception)
    }

    /**
     * Counts fields across the given group and every group nested under it, because the uuid list
     * comes from getAllNestedGroupUuids rather than the single group.
     */
    override suspend fun getFieldWithCurrentSeasonCount(seasonUuid: String, groupUuid: String) =
        fieldsRepository.getFieldCount(seasonUuid, groupRepository.getAllNestedGroupUuids(groupUuid))


    override fun getMetaDataFlow(fieldUuid: String) =
        ndviMetaRepository.getMetaDataFlow(fieldUuid)

    override fun getFieldDataByCrossRefUuidFlow(crossRefUuid: String) =
        fieldsRepository.getFieldDataByCrossRefUuidFlow(crossRefUuid)

    override fun getMetaSourceFlow(fieldUUID: String) =
        ndviMetaRepository.getMetaSourceFlow(fieldUUID)

    override fun observeFields() =
        fieldsRepository.getAllCropsWithFieldsFlow()

    /**
     * The season's min and max NDVI std are returned as the repository gives them, with no default
     * supplied here, unlike getFieldTotalArea.
     */
    override suspend fun getMinMaxSeasonNdviStd(seasonUuid: String) =
        fieldsRepository.getMinMaxSeasonNdviStd(seasonUuid)

    override suspend fun saveEditFieldNameLocal(fieldUUID: String, newName: String) =
        execute(dispatchersWrapper.io) {
            // The repository takes the new name first and then the uuid, the reverse of this
            // method's parameter order.
            fieldsRepository.updateFieldNameWithSync(newName, fieldUUID)
        }

    override suspend fun saveCropEditLocal(fieldUUID: String, crops: List<CropEditItemState>,prevCrops:List<CropEditItemState>) =
        execute(dispatchersWrapper.io) {
            // One timestamp is taken per save, so every entity built below shares the same
            // createdAt and updatedAt. If formatting yields null, the empty string is stored
            // instead.
            val now = dataTimeManager.formatIsoDateTime(System.currentTimeMillis()) ?: ""
            // The new and previous lists both go through this mapper, so previous crops are also
            // stamped now and LOCAL_MODIFIED. A missing sowing or harvest millis leaves that date
            // null, while set dates become yyyy-MM-dd strings. A missing colour falls back to
            // #ffffff.
            val toEntity = { crop: CropEditItemState ->
                CropEntity(
                    uuid = crop.userCropUuid, fieldForeignUuid = fieldUUID, oldId = crop.userCropId,
                    sowingDate = crop.sowingDateInMillis?.let { dataTimeManager.formatDate(it, "yyyy-MM-dd") },
                    harvestDate = crop.harvestDateInMillis?.let { dataTimeManager.formatDate(it, "yyyy-MM-dd") },
                    cropName = crop.cropModel.cropOriginName, variety = crop.variety, yieldValue = null,
                    yieldValueUnits = null, createdAt = now, updatedAt = now, isDeleted = false,
                    source = "when_edit_field", color = crop.cropModel.cropColorHex ?: "#ffffff",
                    syncStatus = "LOCAL_MODIFIED"
                )
            }
            // Both mapped lists go to the cross-reference repository in a single call, keyed by
            // the field uuid.
            crossReferenceRepository.saveCropEditLocal(crops.map(toEntity), prevCrops.map(toEntity), fieldUUID = fieldUUID)
        }

    override suspend fun getAllNestedGroupUuids(groupUuid: String) =
        groupRepository.getAllNestedGroupUuids(groupUuid)

    override suspend fun getSelectFieldsFlow(groupUuid: String, seasonUuid: String) =
        withContext(dispatchersWrapper.io) {
            // Runs through withContext instead of execute, so the value comes back bare and
            // exceptions from the block reach the caller directly instead of passing through
            // execute.
            getSelectFieldsFlowBlock(groupUuid, seasonUuid)
        }

    override suspend fun deleteFieldLocal(fieldUuid: String) =
        execute(dispatchersWrapper.io) {
            // The field's sync status is updated before the cross-reference row, both with the
            // same uuid. No row is removed directly in this method.
            fieldsRepository.updateFieldSyncStatusByCrossRefUuid(fieldUuid)
            fieldsRepository.updateCrossRefSyncStatus(fieldUuid)
        }

    override suspend fun getFieldsWithLabelAndCrop(seasonUuid: String) =
        fieldsRepository.getFieldsWithLabelAndCrop(seasonUuid)



    // SUM over no fields is null: no fields, no area.
    override suspend fun getFieldTotalArea() =
        crossReferenceRepository.getTotalArea() ?: 0f

    override suspend fun getRowCount() = crossReferenceRepository.getRowCount()

    override suspend fun getCommonCropsByNames(names: List<String>) =
        cropRepository.getCommonCropsByNames(names)

    override suspend fun getFieldModelByUuid(fieldUUID: String) =
        fieldsRepository.getFieldModelByUuid(fieldUUID)

    override fun getAllCommonCrops()=cropRepository.getAllCommonCrops()

    override suspend fun updateRecentCropsByFieldLocation(cropSuggestionRequestModel: CropSuggestionRequestModel) = run {
        // As in requestCropsSuggestionsByFieldLocation, the user is checked before execute, and
        // its token authenticates the suggestion call.
        val user = prefManager.user ?: throw UnauthorizedException("User is empty")
        execute(dispatchersWrapper.io) {
            // Language is fixed to en. throwOnError raises on an error response first, and a
            // successful response whose data is null then fails with CodedException code 102.
            val suggestions = retrofitHandler.execute {
                apiRepository.api.getCropsSuggest(
                    "en", cropSuggestionRequestModel.x, cropSuggestionRequestModel.y,
                    cropSuggestionRequestModel.limit, user.token, prefManager.selectedWorkspaceId
                )
            }.throwOnError().data ?: throw CodedException(102, "Suggestion data is null")
            // Each suggested name becomes one RecentCropEntity tied to the request's
            // cross-reference uuid. An empty recentCrops list leads to an insert call with no
            // rows.
            recentCropsRepository.insertRecentCrops(suggestions.recentCrops.map {
                RecentCropEntity(cropName = it, crossRefUuid = cropSuggestionRequestModel.crossRefUuid)
            })
        }
    }.onFailure { exception ->
        CrashlyticsLogger.recordExceptionWithContext(
            exception,
            "update recent crops",
            mapOf("method" to "updateRecentCropsByFieldLocation"))
        // Logcat entries for this method use the FieldDataManager tag and the
        // getCropsSuggestionsNamesByFieldLocation label. They are written after the Crashlytics
        // record.
        Log.d("FieldDataManager", "getCropsSuggestionsNamesByFieldLocation: ", exception)
    }

    companion object

}
