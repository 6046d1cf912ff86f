/*
 * Fetches predicted field boundaries for a bounding box from the server and saves new fields to
 * the local database. createFieldLocal turns each row of a CreateFieldsBody into three kinds of
 * record: a FieldEntity, a FieldSeasonGroupEntity that holds the geometry, bbox and centroid, and
 * the row's CropEntity list. All rows are written inside one repository transaction and share a
 * single timestamp. Each record is marked LOCAL_MODIFIED with oldId -1. The selected season, group
 * folder and workspace are read from PrefManager.
 */
package io.syvino.scouting.datamanager

import android.util.Log
import com.google.gson.Gson
import com.mapbox.geojson.MultiPolygon
import com.mapbox.turf.TurfMeasurement
import io.syvino.scouting.ApiRepository
import io.syvino.scouting.base.BaseDataManager
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.entity.CropEntity
import io.syvino.scouting.data.database.entity.FieldEntity
import io.syvino.scouting.data.database.entity.FieldSeasonGroupEntity
import io.syvino.scouting.data.database.repository.CropRepository
import io.syvino.scouting.data.database.repository.CrossReferenceRepository
import io.syvino.scouting.data.database.repository.FieldRepository
import io.syvino.scouting.data.database.repository.SeasonRepository
import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.network.RetrofitHandler
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.network.models.CreateFieldsBody
import io.syvino.scouting.network.models.PredictedFieldsResponse
import io.syvino.scouting.utils.CrashlyticsLogger
import io.syvino.scouting.utils.DispatchersWrapper
import io.syvino.scouting.utils.Utils
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * Injected as a singleton. Its only state is the injected collaborators, so concurrent calls share
 * nothing mutable here.
 */
@Singleton
class AddFieldsDataMangerImpl @Inject constructor(
    dispatchersWrapper: DispatchersWrapper,
    private val apiRepository: ApiRepository,
    private val prefManager: PrefManager,
    private val fieldsRepository: FieldRepository,
    private val cropRepository: CropRepository,
    private val crossReferenceRepository: CrossReferenceRepository,
    private val seasonRepository: SeasonRepository,
    private val retrofitHandler: RetrofitHandler,
    private val dataTimeManager: DataTimeManager,
    private val analyticsManager: AnalyticsManager
) : BaseDataManager(dispatchersWrapper),
    AddFieldsDataManger {

    companion object {}

    /**
     * Runs on the IO dispatcher. It returns the response's data, or throws a CodedException with
     * code 102 when the call succeeds but carries no data.
     */
    override suspend fun fetchFieldsPredict(bbox : String):
            PredictedFieldsResponse = withContext(dispatchers.io) {
            // The user and token are force-unwrapped, so calling this with no logged-in user
            // throws NullPointerException. throwOnError raises on a failed call before the data
            // check is reached.
            val response = retrofitHandler.execute {
                apiRepository.api.getPredictFields(
                    "en", prefManager.user!!.token!!, bbox)

            }.throwOnError()
            // The exception is sent to Crashlytics first, so the server's error text is kept even
            // though the thrown CodedException does not carry it.
            response.data ?: run {
                CrashlyticsLogger.log("FieldsPredict data response error ${response.error}")
                val exception = IllegalStateException(
                    response.error.toString())
                CrashlyticsLogger.recordExceptionWithContext(
                    exception,
                    message = "FieldsPredict fetch failed",
                    context = mapOf("method" to "fetchLanguage"))
                throw CodedException(
                    102,
                    "User workspace is null"
                )
            }
        }

    /**
     * Delegates straight to the repository with no dispatcher switch or error wrapping.
     */
    override suspend fun getFieldsWithLabelAndCrop(seasonUuid: String) =
        fieldsRepository.getFieldsWithLabelAndCrop(seasonUuid)

    /**
     * Runs the block on the IO dispatcher through the inherited execute, which returns the outcome
     * as a Result<Unit>.
     */
    override suspend fun createFieldLocal(body: CreateFieldsBody): Result<Unit> =
        execute(dispatchers.io) {
            Log.d("AddFieldsDataManger", "Create fields with cross entities and crops")
            val gson = Gson()

            // One timestamp is computed once and reused for createdAt, updatedAt and geomUpdatedAt
            // on every record in the batch, so all records created together carry identical times.
            val createdAt = dataTimeManager.formatIsoDateTime(System.currentTimeMillis())

            // A null formatted date stops the whole batch before any database write starts.
            if(createdAt == null) {
                val error = "Can not create date: ${System.currentTimeMillis()}"
                CrashlyticsLogger.recordException(Exception("error: $error"))
                CrashlyticsLogger.setCustomKeyValue("createFieldLocal", "error_message")
                Log.d("AddFieldsDataManger", "Send error: $error}")
                throw Exception("Can not create date: ${System.currentTimeMillis()}")
            }
            // Every insert for all rows goes through a single runInTransaction call.
            crossReferenceRepository.runInTransaction {

                // An empty rows list inserts nothing and logs no analytics event.
                body.rows.forEach { rowEntity ->

                    val uuid = UUID.randomUUID().toString()

                    // ---- FieldEntity
                    val fieldEntity = FieldEntity(
                        uuid = uuid,
                        oldId = -1,
                        title = rowEntity.title,
                        indexNumber = -1,
                        createdAt = createdAt,
                        updatedAt = createdAt,
                        syncStatus = "LOCAL_MODIFIED"

                    )
                    // The field gets a fresh random UUID, which is later stored as the cross
                    // entity's fieldUuid. The cross entity's own uuid comes from
                    // rowEntity.uuidField instead.
                    fieldsRepository.insertField(fieldEntity)
                    Log.d("AddFieldsDataManger", "Create field: ${rowEntity.title}, $uuid")

                    // ---- bbox
                    val multiPolygon: MultiPolygon = rowEntity.geometry.multipolygonFromCoordinates ?: error("Unable to create multipolygon for field")
                    // Turf's bbox is four numbers in the order west, south, east, north. If Turf
                    // returns null, an empty list is stored instead.
                    val bbox = TurfMeasurement.bbox(multiPolygon)?.toList() ?: emptyList()

                    // The raw geometry object is stored as JSON text in geom, separately from the
                    // derived multipolygon.
                    val geometryJson = gson.toJson(rowEntity.geometry)

                    // ---- centroid
                    val centerOfMass = Utils.multiPolygonCentroid(multiPolygon)
                    // Copies the type and coordinates of the computed centre point into the
                    // Centroid model stored on the cross entity.
                    val centroid = Centroid(centerOfMass.type(), centerOfMass.coordinates())

                    // Only the first season is used, so each row must contain at least one season,
                    // or indexing throws IndexOutOfBoundsException. The seasonUuid below comes
                    // from preferences, not from this row.
                    val seasonId = rowEntity.seasons[0].seasonId

                    // ---- FieldSeasonGroupEntity
                    val crossEntity = FieldSeasonGroupEntity(
                        uuid = rowEntity.uuidField,
                        oldId = -1,
                        fieldUserId = -1,
                        seasonId = seasonId,
                        folderUuid = prefManager.selectedGroupFilterId,
                        fieldUuid = uuid,
                        seasonUuid = prefManager.selectedSeasonFilterId,
                        source = rowEntity.source,
                        isDeleted = false,
                        area = rowEntity.area,
                        createdAt = createdAt,
                        updatedAt = createdAt,
                        bbox = bbox,
                        geomUpdatedAt = createdAt,
                        operationsViewedAt = null,
                        countryId = null,
                        activePaInfoUuid = null,
                        isActivated = false,
                        isActive = false,
                        sharingCodeId = null,
                        geom = geometryJson,
                        centroid = centroid,
                        syncStatus = "LOCAL_MODIFIED"
                    )
                    // Inserted after the field so that fieldUuid refers to a FieldEntity that
                    // already exists in the transaction.
                    crossReferenceRepository.insertCrossEntity(crossEntity)
                    Log.d("AddFieldsDataManger", "Create cross entity: ${crossEntity.uuid}, related field: ${crossEntity.fieldUuid}")

                    // ---- CropEntity
                    val cropEntity = rowEntity.crops.map { row ->
                        CropEntity(
                            uuid = UUID.randomUUID().toString(),
                            fieldForeignUuid = rowEntity.uuidField,
                            oldId = -1,
                            sowingDate = row.sowingDate,
                            harvestDate = row.harvestDate,
                            cropName = row.crop,
                            variety = row.variety,
                            yieldValue = null,
                            yieldValueUnits = null,
                            createdAt = createdAt,
                            updatedAt = createdAt,
                            isDeleted = false,
                            source = row.source,
                            color = row.cropColor ?: "#ffffff",
                            syncStatus = "LOCAL_MODIFIED"
                        )
                    }
                    // Every crop's fieldForeignUuid is rowEntity.uuidField, so crops link to the
                    // cross entity, not to the FieldEntity uuid. A missing crop colour defaults to
                    // white.
                    cropRepository.insertUserCrops(cropEntity)
                    Log.d("AddFieldsDataManger", "Create crops for field: $cropEntity")

                    // Analytics are logged from inside the transaction block, once per row.
                    val mainParams = AnalyticsManager.MainParams(
                        crossRefUuid = rowEntity.uuidField,
                        seasonUuid = prefManager.selectedSeasonFilterId,
                        workspaceUuid = prefManager.selectedWorkspaceId ,
                        workspaceRole =  prefManager.selectedWorkspaceRoleId)
                    // Only the first crop is reported. With no crops, the event carries "No crop"
                    // and null dates.
                    val currentCrop =  cropEntity.firstOrNull()
                    val cropName = currentCrop?.cropName ?: "No crop"
                    analyticsManager.logFieldEvent(
                        AnalyticsManager.FieldEvents.CREATE_FIELD,
                        mainParams,
                        cropName,
                        currentCrop?.sowingDate,
                        currentCrop?.harvestDate,
                        null)
                }
            }

        }
}
