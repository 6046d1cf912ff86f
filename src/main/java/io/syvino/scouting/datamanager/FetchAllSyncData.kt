/*
 * Builds one DownloadDataModel from many server fetches run on the IO dispatcher. Seasons are
 * fetched after the workspace filter is chosen and before the cross-reference and clean-date
 * collectors, which both take the season list. Those two collectors and the notes load run as
 * async children alongside the remaining sequential fetches. Inside coroutineScope, any failure
 * cancels the rest and is rethrown.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.models.DownloadDataModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

internal suspend fun SyncDataManagerImpl.fetchAllSyncData(accessToken: String): DownloadDataModel {
    return coroutineScope {
        val userSettings = withContext(dispatchers.io) { fetchUserSettingsData(accessToken) }
        val workspacesMemberships = withContext(dispatchers.io) { fetchWorkspacesMembershipsData(accessToken) }
        val userWorkspaces = withContext(dispatchers.io) { fetchUserWorkspacesData(accessToken) }

        // Only regular users with a selected workspace get workspace-filtered data
        val user = prefManager.user
        val userStatus = PrefManager.toUserStatus(user)
        // Example: a regular user with selected id "w1" gives "w1". The sentinel
        // "NO_FILTER_WORKSPACE_ID", or any other user status, gives null, and every later fetch
        // receives that null.
        val workspaceId = if (prefManager.selectedWorkspaceId != "NO_FILTER_WORKSPACE_ID"
                              && userStatus == PrefManager.UserStatus.USER_REGULAR) {
            prefManager.selectedWorkspaceId
        } else null

        val userAccountSeasons = withContext(dispatchers.io) { fetchUserSeasonsData(accessToken, workspaceId) }

        // Each collector gets the manager as receiver and is invoked with the async block's own
        // scope.
        val allCrossRefsJob = async { FetchAllCrossRefsLambda(this@fetchAllSyncData, accessToken, workspaceId, userAccountSeasons)(this) }
        val cleanDatesJob = async { LastCleanDatesCollector(this@fetchAllSyncData, accessToken, workspaceId, userAccountSeasons)(this) }

        val notesJob = async { loadUserNotes(accessToken, workspaceId) }
        val userGroups = withContext(dispatchers.io) { loadUserGroups(accessToken, workspaceId) }
        val userFieldModels = withContext(dispatchers.io) { loadUserFields(accessToken, workspaceId) }
        val userCrops = withContext(dispatchers.io) { UserCropsFetcher(this@fetchAllSyncData, accessToken, workspaceId)() }
        val commonCropsData = withContext(dispatchers.io) { fetchCommonCrops(accessToken, workspaceId) }
        val codeSharingModel = withContext(dispatchers.io) { fetchAllShareCode(accessToken, workspaceId) }

        // Awaiting only after the sequential fetches lets these three overlap with them, and await
        // rethrows a child's exception.
        val userCrossReference = allCrossRefsJob.await()
        val userCleanDates = cleanDatesJob.await()
        val userNotes = notesJob.await()

        return@coroutineScope DownloadDataModel(
            userSettings,
            userAccountSeasons,
            userCrossReference,
            userGroups,
            userCrops,
            userFieldModels,
            workspacesMemberships,
            userWorkspaces,
            commonCropsData,
            userNotes,
            codeSharingModel,
            userCleanDates
        )
    }
}
