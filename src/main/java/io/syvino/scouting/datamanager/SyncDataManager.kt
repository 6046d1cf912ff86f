/*
 * Declares the sync contract: pulling application data with a token or after a workspace switch,
 * storing the user, and fetching NDVI metadata, chart data and the language list for a field and
 * date range.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.network.models.NDVIChartResponse
import io.syvino.scouting.network.models.ResponseLanguage

interface SyncDataManager {

    suspend fun syncApplicationData(token: String): Result<Unit>

    /**
     * The user is stored on every call; firstSync also registers this device for the user.
     */
    suspend fun saveUserWithDataSync(user: PrefManager.User, firstSync: Boolean)

    /**
     * Because the result is Result<Unit>, the fetched metadata is not handed back to the caller,
     * only success or failure.
     */
    suspend fun fetchNdviMeta(
        fieldUuid: String,
        crossRefUuid: String,
        dateRangeModel: DateRangeApiFormatModel,
        accessToken: String
    ): Result<Unit>

    suspend fun fetchLanguage(accessToken: String): List<ResponseLanguage>?

    suspend fun getNdviChartData(
        cropId: String,
        fieldId: String,
        dateRangeModel: DateRangeApiFormatModel,
        seasonId: String
    ): Result<NDVIChartResponse>

    suspend fun syncApplicationDataAfterWorkspaceChange(workspaceId: String): Result<Unit>
}
