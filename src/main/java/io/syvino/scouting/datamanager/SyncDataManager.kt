package io.syvino.scouting.datamanager

import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel

interface SyncDataManager {

    suspend fun syncUser(uuid: String): ResultWrapper<PrefManager.User>

    /**
     * currentUser may be null; force is passed straight through to the implementation.
     */
    suspend fun syncUserData(currentUser: PrefManager.User?, force: Boolean)

    /**
     * A Success result may still carry a null list.
     */
    suspend fun syncDateRangeForUser(
        uuid: String?,
        token: String,
        dataRange: DateRangeApiFormatModel,
        workspaceUuid: String
    ): ResultWrapper<List<SeasonObjectApiResponseData>?>

    /**
     * A Success result may hold a null Status.
     */
    suspend fun fetchSyncStatus(issueUuid: String): ResultWrapper<Status?>

    /**
     * Same inputs as syncDateRangeForUser, but yields a single String instead of season data.
     */
    suspend fun syncDateRange(
        uuid: String?,
        token: String,
        dataRange: DateRangeApiFormatModel,
        workspaceUuid: String
    ): ResultWrapper<String>

    suspend fun syncFields(token: String): ResultWrapper<Unit>
}
