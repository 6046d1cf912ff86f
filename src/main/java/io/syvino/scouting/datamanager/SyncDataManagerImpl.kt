/*
 * Downloads the full sync payload, turns the server responses into database entities, writes them
 * all in one transaction and then stores the user's selected filters in preferences. The two sync
 * entry points share the same path: fetchAllSyncData, then buildSyncDataModel, then an insert
 * method that compares incoming geometry timestamps with stored ones, evicts image cache entries
 * for changed cross references, upserts everything and saves filters. They differ only in how the
 * group, season and workspace filters are chosen afterwards. NDVI, chart, user-save and
 * device-creation work is handed to helper objects that receive this manager, and the onFailure
 * handlers log what went wrong.
 */
package io.syvino.scouting.datamanager

import android.content.res.Resources
import android.util.Log
import io.syvino.scouting.ApiRepository
import io.syvino.scouting.base.BaseDataManager
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.entity.GroupEntity
import io.syvino.scouting.data.database.entity.SeasonEntity
import io.syvino.scouting.data.database.relations.CrossReferenceGeomInfo
import io.syvino.scouting.data.database.repository.CropRepository
import io.syvino.scouting.data.database.repository.CrossReferenceRepository
import io.syvino.scouting.data.database.repository.FieldRepository
import io.syvino.scouting.data.database.repository.GroupRepository
import io.syvino.scouting.data.database.repository.NdviMetaRepository
import io.syvino.scouting.data.database.repository.NoteRepository
import io.syvino.scouting.data.database.repository.SeasonRepository
import io.syvino.scouting.data.database.repository.ShareCodeRepository
import io.syvino.scouting.data.database.repository.WorkspaceRepository
import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.datamanager.models.DownloadDataModel
import io.syvino.scouting.datamanager.models.SyncDataModel
import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.managers.GrowthBookManager
import io.syvino.scouting.managers.ImageCacheManager
import io.syvino.scouting.managers.ImageManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.network.RetrofitHandler
import io.syvino.scouting.network.models.NoteResponse
import io.syvino.scouting.network.utils.dataWrapper.UserSettingsParserHelper
import io.syvino.scouting.utils.CrashlyticsLogger
import io.syvino.scouting.utils.DispatchersWrapper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

/**
 * Internal visibility lets code in the same module, such as the helpers given this instance below,
 * use these repositories and managers.
 */
@Singleton
class SyncDataManagerImpl @Inject constructor(
    dispatchersWrapper: DispatchersWrapper,
    internal val prefManager: PrefManager,
    internal val apiRepository: ApiRepository,
    internal val noteRepository: NoteRepository,
    internal val fieldsRepository: FieldRepository,
    internal val cropRepository: CropRepository,
    internal val groupRepository: GroupRepository,
    internal val seasonRepository: SeasonRepository,
    internal val crossReferenceRepository: CrossReferenceRepository,
    internal val ndviMetaRepository: NdviMetaRepository,
    internal val workspaceRepository: WorkspaceRepository,
    internal val retrofitHandler: RetrofitHandler,
    internal val dataTimeManager: DataTimeManager,
    internal val localizationManager: LocalizationManager,
    internal val imageManager: ImageManager,
    internal val shareCodeRepository: ShareCodeRepository,
    internal val cacheManager: ImageCacheManager,
    growthBookManager: GrowthBookManager,
) : BaseDataManager(dispatchersWrapper), SyncDataManager {

    override suspend fun fetchLanguage(accessToken: String) = fetchLanguageData(accessToken)

    override suspend fun saveUserWithDataSync(user: PrefManager.User, firstSync: Boolean): Unit =
        withContext(dispatchers.io) {
            // The helper is built and invoked at once on the IO dispatcher. Device creation runs
            // only after it returns, and only on the first sync.
            SaveUserWithDataSyncBlock(this@SyncDataManagerImpl, user, firstSync)()
            if (firstSync) {
                // A failure here goes to createUserDevice's own onFailure handler, which logs it.
                createUserDevice()
            }
        }

    /**
     * The model must be built before inserting, because building resolves the field and
     * cross-reference uuids that the insert writes. Building also writes the notification flags to
     * preferences.
     */
    override suspend fun syncApplicationData(token: String) = execute(dispatchers.io) {
        val downloadData = fetchAllSyncData(token)
        insertSyncDataToDatabase(downloadData.buildSyncDataModel())
    }.onFailure { cause ->
        CrashlyticsLogger.log("SyncApplicationData data response error ${cause.message}")
        CrashlyticsLogger.recordExceptionWithContext(
            e = cause,
            message = "Sync Application Data",
            context = mapOf("method" to "syncApplicationData")
        )
        Log.d(TAG, "syncApplicationData: ", cause)
    }

    /**
     * Same download and conversion as syncApplicationData. Only the filter handling after the
     * upsert differs.
     */
    override suspend fun syncApplicationDataAfterWorkspaceChange(token: String) = execute(dispatchers.io) {
        val downloadData = fetchAllSyncData(token)
        insertAfterSwitchWorkspaceSyncDataToDatabase(downloadData.buildSyncDataModel())
    }.onFailure { cause ->
        CrashlyticsLogger.recordExceptionWithContext(
            e = cause,
            message = "ApplicationDataAfterWorkspaceChange sync date after switch workspace error",
            context = mapOf("method" to "syncApplicationDataAfterWorkspaceChange")
        )
        Log.d(TAG, "syncApplicationDataAfterWorkspaceChange: ", cause)
    }

    override suspend fun fetchNdviMeta(
        fieldUuid: String,
        crossRefUuid: String,
        dateRangeModel: DateRangeApiFormatModel,
        accessToken: String
    ) = execute(dispatchers.io) {
        // All NDVI metadata work, including saving, happens inside the helper. This method only
        // adds the IO dispatcher and failure logging.
        NdviMetaSaver(this@SyncDataManagerImpl, dateRangeModel, accessToken, fieldUuid, crossRefUuid)()
    }.onFailure { cause ->
        Log.d(TAG, "fetchNdviMeta: ", cause)
    }

    override suspend fun getNdviChartData(
        cropId: String,
        fieldId: String,
        dateRangeModel: DateRangeApiFormatModel,
        seasonId: String
    ) = execute(dispatchers.io) {
        // Delegates the chart request. This wrapper only adds the IO dispatcher and failure
        // logging.
        NdviChartDataRequest(this@SyncDataManagerImpl, dateRangeModel, fieldId, cropId, seasonId)()
    }.onFailure { cause ->
        Log.d(TAG, "getNdviChartData: ", cause)
    }

    private suspend fun createUserDevice() = execute(dispatchers.io) {
        // Failures are recorded to Crashlytics with the method name as context and also written to
        // Logcat.
        CreateUserDeviceLambda(this@SyncDataManagerImpl)()
    }.onFailure { cause ->
        CrashlyticsLogger.recordExceptionWithContext(
            e = cause,
            message = "CreateUserDevice error",
            context = mapOf("method" to "createUserDevice")
        )
        Log.d(TAG, "create user device error: ", cause)
    }

    private suspend fun insertSyncDataToDatabase(model: SyncDataModel) {
        val units = model.userUnits
        val folders = model.foldersEntities
        // Renames the root folder in the list and throws if there is none, so a payload without a
        // blank-named root folder stops the insert before anything is written.
        val rootGroupName = setRootGroupName(folders)
        val seasons = model.seasonsEntities
        // Retitles every season in place before the upsert. The returned uuid is the season used
        // when no season filter has been chosen yet.
        val currentSeasonUuid = setSeasonsNames(seasons)
        val workspaces = model.workSpaceEntities
        // The first membership with role "owner" is the fallback workspace. It is null when no
        // owner membership exists.
        val ownerWorkspaceId = workspaces.firstOrNull { it.role == "owner" }?.workspaceId
        val crossInfos = model.crossRefEntities.map {
            CrossReferenceGeomInfo(
                it.uuid,
                it.geomUpdatedAt
            )
        }
        val crossNames = crossInfos.map { it.uuid }
        val crops = model.cropsEntities
        val fields = model.fieldsEntities
        val crossRefs = model.crossRefEntities
        val lastCleanDates = model.lastCleanDateEntities
        val commonCrops = model.allCommonCropEntities
        val notes = model.notesEntities
        val images = model.notesImages
        val issues = model.notesIssues
        val shareCodes = model.shareCodes

        // Only stored rows whose uuids appear in the download are read back, so rows that are only
        // local never count as changed.
        val dbCrossInfos = crossReferenceRepository.getAllCrossUuidAndGeomUpdatedAt(crossNames)
        val changedCrossRefIds = getChangedCrossRefUuids(
            apiCrossRefs = crossInfos,
            dbCrossRefs = dbCrossInfos
        )
        // Eviction happens before the transaction, so cached images for changed geometries are
        // already gone even if the upsert later fails.
        cacheManager.evictEntriesFor(changedCrossRefIds)

        // All upserts share one transaction. Fields and seasons are written before the cross
        // references built from their uuids, cross references before crops resolved through them,
        // and notes before their images and issues.
        crossReferenceRepository.runInTransaction {
            workspaceRepository.upsertWorkspaces(workspaces)
            groupRepository.upsertFieldGroups(folders)
            fieldsRepository.upsertFieldsFromApi(fields)
            seasonRepository.upsertSeasons(seasons)
            crossReferenceRepository.upsertCrossEntitiesFromApi(crossRefs); ndviMetaRepository.upsertLastCleanData(lastCleanDates)
            noteRepository.upsertNotesFromApi(notes); noteRepository.upsertImagesFromApi(images); noteRepository.upsertIssuesFromApi(issues)
            cropRepository.upsertUserCropsFromApi(crops); cropRepository.upsertCommonCrops(commonCrops)
            shareCodeRepository.upsertShareCodes(shareCodes)
        }

        val selectedSeason =
            prefManager.selectedSeasonFilterId.let {
                // The sentinel is replaced by the current season's uuid. If no season was picked,
                // the sentinel is stored again; a real stored id is kept as it is.
                if (it == "NO_FILTER_SEASON_ID" && currentSeasonUuid != null) currentSeasonUuid else it
            }
        val selectedGroupFilter =
            prefManager.selectedGroupFilterId.let { if (it == "NO_FILTER_ID") rootGroupName else it }
        val selectedWorkspaceId =
            prefManager.selectedWorkspaceId.let {
                // Example: stored "NO_FILTER_WORKSPACE_ID" with an owner membership "w1" gives
                // "w1". Without an owner membership the sentinel stays.
                if (it == "NO_FILTER_WORKSPACE_ID" && ownerWorkspaceId != null) ownerWorkspaceId else it
            }
        val selectedWorkspace = workspaces.firstOrNull { it.workspaceId == selectedWorkspaceId }
        // The chosen workspace id must be among the downloaded memberships. Otherwise role is null
        // and the role!! below throws.
        val role = selectedWorkspace?.role
        // Units fall back to PrefManager.defaultUnit when the settings have none, and units and
        // role are both stored in upper case.
        prefManager.saveSelectedFilters(
            groupFilterId = selectedGroupFilter,
            seasonFilterId = selectedSeason,
            workspaceId = selectedWorkspaceId,
            unit = (units ?: PrefManager.defaultUnit).uppercase(),
            role = role!!.uppercase(),
        )
    }

    /**
     * Same conversion and transactional upsert as insertSyncDataToDatabase; the rules differ only
     * in how filters are saved at the end.
     */
    private suspend fun insertAfterSwitchWorkspaceSyncDataToDatabase(model: SyncDataModel) {
        val units = model.userUnits
        val folders = model.foldersEntities
        val rootGroupName = setRootGroupName(folders)
        val seasons = model.seasonsEntities
        // The current season found here replaces whatever season filter was stored before the
        // switch.
        val currentSeasonUuid = setSeasonsNames(seasons)
        val crossInfos = model.crossRefEntities.map {
            CrossReferenceGeomInfo(
                it.uuid,
                it.geomUpdatedAt
            )
        }
        val crossNames = crossInfos.map { it.uuid }
        val workspaces = model.workSpaceEntities
        val fields = model.fieldsEntities
        val crossRefs = model.crossRefEntities
        val lastCleanDates = model.lastCleanDateEntities

        val commonCrops = model.allCommonCropEntities
        val notes = model.notesEntities
        val images = model.notesImages
        val issues = model.notesIssues
        val crops = model.cropsEntities
        val shareCodes = model.shareCodes

        val dbCrossInfos = crossReferenceRepository.getAllCrossUuidAndGeomUpdatedAt(crossNames)
        val changedCrossRefIds = getChangedCrossRefUuids(
            apiCrossRefs = crossInfos,
            dbCrossRefs = dbCrossInfos
        )
        cacheManager.evictEntriesFor(changedCrossRefIds)

        crossReferenceRepository.runInTransaction {
            workspaceRepository.upsertWorkspaces(workspaces)
            groupRepository.upsertFieldGroups(folders)
            fieldsRepository.upsertFieldsFromApi(fields)
            seasonRepository.upsertSeasons(seasons)
            crossReferenceRepository.upsertCrossEntitiesFromApi(crossRefs); ndviMetaRepository.upsertLastCleanData(lastCleanDates)
            noteRepository.upsertNotesFromApi(notes); noteRepository.upsertImagesFromApi(images); noteRepository.upsertIssuesFromApi(issues)
            cropRepository.upsertUserCropsFromApi(crops); cropRepository.upsertCommonCrops(commonCrops)
            shareCodeRepository.upsertShareCodes(shareCodes)
        }

        // After a workspace switch the group and season filters are always reset to the new
        // workspace's root folder and current season (or the season sentinel when there is none);
        // the workspace id stays as stored.
        val selectedWorkspaceId = prefManager.selectedWorkspaceId
        // The stored workspace id is used without sentinel substitution. If it does not match a
        // downloaded membership, role!! throws.
        val selectedWorkspace = workspaces.firstOrNull { it.workspaceId == selectedWorkspaceId }
        val role = selectedWorkspace?.role
        prefManager.saveSelectedFilters(
            unit = (units ?: PrefManager.defaultUnit).uppercase(),
            groupFilterId = rootGroupName,
            seasonFilterId = currentSeasonUuid ?: "NO_FILTER_SEASON_ID",
            workspaceId = selectedWorkspaceId,
            role = role!!.uppercase(),
        )
    }

    /**
     * Converts raw responses into entities and resolves legacy numeric ids to uuids. It throws
     * CodedException 26011 when a reference cannot be resolved. It also has a side effect: it
     * writes the notification flags to preferences.
     */
    internal fun DownloadDataModel.buildSyncDataModel(): SyncDataModel {
        val settings = userSettings
        // Memberships are joined with workspace details by uuid. A membership whose workspace is
        // missing receives null.
        val workspaceRespMap = workSpaces.associateBy { workspaceResp -> workspaceResp.uuid }

        val memberships = workspaceMembershipsResp.map { membershipResp ->
            membershipResp.toWorkSpaceEntity(workspaceRespMap[membershipResp.workspaceId])
        }
        val fields = fieldsResp.map { fieldResponse -> fieldResponse.toEntity() }
        val seasons = seasonsResp.map { seasonResponse -> seasonResponse.toEntity() }
        // Fields are keyed by their old id so that field-season rows, which refer to fields by
        // that id, can get the field uuid.
        val seasonRefsMap = fields.associateBy { it.oldId }
        val seasonRefs = fieldSeasonsResp.mapNotNull { fieldSeasonRef ->
            val f = fieldSeasonRef.crossRef
            val fieldUuid = seasonRefsMap[f.fieldUserId]?.uuid
                ?: throw CodedException(26011, "Field with id: ${f.fieldUserId} not found")
            f.toEntity(fieldUuid, fieldSeasonRef.seasonUuid)
        }
        val lastCleanDates = cleanDateListResp.mapNotNull { cleanDateResponse ->
            cleanDateResponse.lastCleanDate?.toEntity(cleanDateResponse.uuid)
        }
        // This shadows the property, so the images and issues below also come only from notes that
        // have a field-season uuid.
        val notesResp = notesResp.filter { noteResp ->
            !noteResp.fieldUserSeasonUuid.isNullOrEmpty()
        }
        val notes = notesResp.mapNotNull { noteResp ->
            noteResp.toEntity()
        }
        val images = notesResp.flatMap { noteResp: NoteResponse ->
            noteResp.images.mapNotNull { imageResp -> imageResp.toEntity(noteResp.uuid) }
        }
        val issues = notesResp.flatMap { noteResp: NoteResponse ->
            noteResp.issues.map { issueResp -> issueResp.toEntity(noteResp.uuid) }
        }

        val crops = cropsResp.map { cropResp ->
            val fieldUserSeasonId = cropResp.fieldUserSeasonId
            // Crops point to a cross reference by its old id. The lookup is a linear scan of
            // seasonRefs for each crop, and a miss throws 26011.
            val fieldUuid: String = seasonRefs.firstOrNull { it.oldId == fieldUserSeasonId }
                ?.uuid
                ?: throw CodedException(26011,
                    "Parent cross table with id: ${cropResp.fieldUserSeasonId} not found"
                )
            cropResp.toEntity(fieldUuid)
        }
        val unitsValue = with(UserSettingsParserHelper) { settings.getSettingValueAsString("units") }
        val values = with(UserSettingsParserHelper) { settings.getSettingValueAsList("notifications") }
        // Each of the three notification keys is set to true only when it appears in the settings
        // list. A missing list turns all three off. apply() writes asynchronously.
        with(prefManager.preferences.edit()) {
            listOf("ndvi", "new_features", "recommendations").forEach {
                putBoolean(it, values?.contains(it) == true)
            }
            apply()
        }
        val commonCrops = commonCropsResp.map { commonCropResp -> commonCropResp.toEntity() }
        val shareCodes = shareCodes.map { it.toEntity() }
        return SyncDataModel(
            userUnits = unitsValue,
            workSpaceEntities = memberships,
            foldersEntities = foldersResp,
            seasonsEntities = seasons,
            cropsEntities = crops,
            fieldsEntities = fields,
            crossRefEntities = seasonRefs,
            lastCleanDateEntities = lastCleanDates,
            allCommonCropEntities = commonCrops,
            notesEntities = notes,
            notesImages = images,
            notesIssues = issues,
            shareCodes = shareCodes,
        )
    }

    // Returns the season with an empty title, or else the one with the latest end date
    internal fun setSeasonsNames(seasonEntities: List<SeasonEntity>): String? {
        // A season with a blank title takes priority; the first one found wins and end dates are
        // not checked.
        var currentSeason = seasonEntities.firstOrNull { it.title.isNullOrBlank() } ?: run {
            // An empty list gives null, and a single season is returned without its date being
            // parsed.
            var maxDateSeason: SeasonEntity? = if (seasonEntities.isNotEmpty()) {
                var season = seasonEntities[0]
                if (seasonEntities.size > 1) {
                    var maxSeasonDate =
                        dataTimeManager.parseDateWithPattern(season.endDateSeason, "yyyy-MM-dd")
                    // Any end date that cannot be parsed is logged to Crashlytics and then aborts
                    // the sync with code 26012.
                    if (maxSeasonDate == null) {
                        val e = Resources.NotFoundException("Couldn't find empty title season")
                        CrashlyticsLogger.log("SeasonsNames ${e.message}")
                        CrashlyticsLogger.recordExceptionWithContext(
                            e = e,
                            message = e.message ?: "SeasonsNames",
                            context = mapOf("method" to "setSeasonsNames")
                        )
                        throw CodedException(26012, "Couldn't find empty title season")
                    }
                    for (currentSeason in seasonEntities.subList(1, seasonEntities.size)) {
                        val currDate = dataTimeManager.parseDateWithPattern(
                            currentSeason.endDateSeason, "yyyy-MM-dd"
                        )
                        if (currDate == null) {
                            val e = Resources.NotFoundException("Couldn't find empty title season")
                            CrashlyticsLogger.log("SeasonsNames ${e.message}")
                            CrashlyticsLogger.recordExceptionWithContext(
                                e = e,
                                message = e.message ?: "SeasonsNames",
                                context = mapOf("method" to "setSeasonsNames")
                            )
                            throw CodedException(26012, "Couldn't find empty title season")
                        }
                        // The strict comparison keeps the earlier season on ties. For end dates A
                        // < B == B, the first season dated B is chosen.
                        if (maxSeasonDate!! < currDate) {
                            maxSeasonDate = currDate
                            season = currentSeason
                        }
                    }
                }
                season
            } else {
                null
            }
            maxDateSeason
        }
        // Retitling must come after the selection, because it overwrites the blank titles that the
        // selection looks for. Each title becomes "Season " plus the end-date year.
        seasonEntities.forEachIndexed { index, item ->
            val seasonYear = dataTimeManager.getYearFromDate(item.endDateSeason)
            item.updateTitle("Season $seasonYear")
        }
        return currentSeason?.uuid
    }

    internal fun setRootGroupName(folders: List<GroupEntity>): String {
        // The first folder that is both root and blank-named is taken. If several match, only that
        // one is renamed.
        val rootFolder = folders
            .filter {
                return@filter it.isRoot && it.name.isBlank()
            }.getOrNull(0)
        if (rootFolder == null) {
            val e = Resources.NotFoundException("Couldn't find root folder")
            CrashlyticsLogger.log("RootGroupName ${e.message}")
            CrashlyticsLogger.recordExceptionWithContext(
                e = e,
                message = e.message ?: "RootGroupName",
                context = mapOf("method" to "setRootGroupName")
            )
            // Before throwing, the failure is logged to Crashlytics. Since the name is no longer
            // blank after a rename, the same list passed in again can only match if the
            // translation is blank.
            throw CodedException(26012, "Couldn't find root folder")
        }
        // The name is changed on the entity itself, so the upsert that follows stores the
        // translated label.
        rootFolder.name = localizationManager.translate("season.all_fields")
        return rootFolder.uuid
    }

    // Uuids of cross references already stored whose geometry timestamp has changed
    internal fun getChangedCrossRefUuids(
        apiCrossRefs: List<CrossReferenceGeomInfo>,
        dbCrossRefs: List<CrossReferenceGeomInfo>
    ): MutableList<String> {
        // Example: api [a at t1, b at t2, c at t3] and db [a at t1, b at t9] give [b]. c is not
        // stored yet, so it is skipped.
        val dbGeomMap = dbCrossRefs.associateBy { it.uuid }
        val changedIds = apiCrossRefs.mapNotNull { apiRef ->
            val dbRef = dbGeomMap[apiRef.uuid] ?: return@mapNotNull null
            // Timestamps are compared for equality only, so any difference counts as changed, and
            // a change from or to null counts too.
            apiRef.uuid.takeIf { apiRef.updatedAt != dbRef.updatedAt }
        }.toMutableList()
        return changedIds
    }

    companion object {
        /**
         * Logcat tag used by every Log.d call in this class.
         */
        private const val TAG = "SyncDataManager"
    }
}
