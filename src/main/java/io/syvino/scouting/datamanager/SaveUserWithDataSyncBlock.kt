/*
 * Pulls the full sync payload for the stored user token on the manager's IO dispatcher, turns it
 * into a sync data model and splits it into its entity lists. Cross-reference geometry timestamps
 * are compared with the stored ones, and cache entries for the returned uuids are evicted. All
 * entity groups are then upserted inside one repository transaction. Finally, the root group,
 * season, workspace and unit are saved to preferences, and the language id that was selected at
 * the start is written back.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.relations.CrossReferenceGeomInfo
import kotlinx.coroutines.withContext

/** Fetches all sync data, refreshes the image cache, writes the data to the DB in one transaction and saves prefs. */
internal class SaveUserWithDataSyncBlock(
    private val manager: SyncDataManagerImpl,
    private val user: PrefManager.User,
    private val forceRefresh: Boolean,
) {
    suspend operator fun invoke() {
        val accessToken: String = user.token
        // Only the network fetch is switched to the IO dispatcher; the remaining steps run in the
        // caller's coroutine context.
        val fetchedModel = withContext(manager.dispatchers.io) {
            manager.fetchAllSyncData(accessToken)
        }
        val syncDataModel = with(manager) { fetchedModel.buildSyncDataModel() }
        val crossRefList = syncDataModel.crossRefEntities.map {
            CrossReferenceGeomInfo(
                uuid = it.uuid,
                updatedAt = it.geomUpdatedAt
            )
        }
        val uuidList = crossRefList.map { it.uuid }
        val userLang = syncDataModel.userUnits
        val workspaceEntities = syncDataModel.workSpaceEntities
        val groupModelList = syncDataModel.foldersEntities
        val fetchedSeasons = syncDataModel.seasonsEntities
        val fetchedCrops = syncDataModel.cropsEntities
        val fetchedFields = syncDataModel.fieldsEntities
        val ndviLastCleanDate = syncDataModel.lastCleanDateEntities
        val allCommonCrops = syncDataModel.allCommonCropEntities
        val notesList = syncDataModel.notesEntities
        val notesColorsList = syncDataModel.notesImages
        val notesSavedSuccessfullyList = syncDataModel.notesIssues
        val shareCodesList = syncDataModel.shareCodes

        // Stored timestamps are read before the transaction upserts the fresh cross references, so
        // the comparison is against the values held before this sync.
        val updatedCrossRefs =
            manager.crossReferenceRepository.getAllCrossUuidAndGeomUpdatedAt(uuidList)
        val changedUuids =
            manager.getChangedCrossRefUuids(crossRefList, updatedCrossRefs)
        // Only the uuids from the comparison are evicted here; with forceRefresh the whole cache
        // is cleared later as well.
        manager.cacheManager.evictEntriesFor(changedUuids)

        val appGroupId: String = manager.setRootGroupName(groupModelList)
        val appSeasonId: String? = manager.setSeasonsNames(fetchedSeasons)
        // Takes the first workspace whose role is exactly "owner"; if none matches, the null falls
        // back to NO_FILTER_WORKSPACE_ID below.
        val appWorkspaceId: String? = workspaceEntities.firstOrNull { it.role == "owner" }?.workspaceId

        manager.crossReferenceRepository.runInTransaction {
            // With forceRefresh, the table clear and every upsert commit in the same transaction,
            // so the data is wiped and refilled as one unit.
            if (forceRefresh) {
                manager.crossReferenceRepository.clearAllTables()
                manager.imageManager.clearImageFolder("note_img_cache")
                manager.cacheManager.clearFullCache()
            }

            manager.workspaceRepository.upsertWorkspaces(workspaceEntities)
            manager.groupRepository.upsertFieldGroups(groupModelList)
            manager.fieldsRepository.upsertFieldsFromApi(fetchedFields)
            manager.seasonRepository.upsertSeasons(fetchedSeasons)
            manager.crossReferenceRepository.upsertCrossEntitiesFromApi(syncDataModel.crossRefEntities)
            manager.noteRepository.upsertNotesFromApi(notesList)
            manager.noteRepository.upsertImagesFromApi(notesColorsList)
            manager.noteRepository.upsertIssuesFromApi(notesSavedSuccessfullyList)
            manager.ndviMetaRepository.upsertLastCleanData(ndviLastCleanDate)
            manager.cropRepository.upsertUserCropsFromApi(fetchedCrops)
            manager.cropRepository.upsertCommonCrops(allCommonCrops)
            manager.shareCodeRepository.upsertShareCodes(shareCodesList)
        }

        // When userUnits is null, PrefManager.defaultUnit is used; the value is uppercased, so
        // "metric" becomes "METRIC".
        val lang = userLang ?: PrefManager.defaultUnit
        val appCurrentLangUpperCase = lang.uppercase()
        // Captured before saveUserWithPreferences runs, so the later write to SELECTED_LANG_ID
        // restores the id held at sync start.
        val appSelectedLangId = manager.prefManager.selectedLanguageId
        val finalAppSeasonId = appSeasonId ?: "NO_FILTER_SEASON_ID"
        val finalAppWorkspaceId = appWorkspaceId ?: "NO_FILTER_WORKSPACE_ID"
        manager.prefManager.saveUserWithPreferences(
            appGroupId,
            finalAppSeasonId,
            finalAppWorkspaceId,
            user,
            appCurrentLangUpperCase,
            forceRefresh
        )
        // Restore the language selected before the sync
        manager.prefManager.preferences.edit().putString("SELECTED_LANG_ID", appSelectedLangId).apply()
    }
}
