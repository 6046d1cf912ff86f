/*
 * Fetches the share codes for a feature, optionally narrowed to a season, through the retrofit
 * handler and returns the response's data list.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.ShareCodeResponse
import io.syvino.scouting.utils.CrashlyticsLogger

internal suspend fun SyncDataManagerImpl.fetchAllShareCode(featureId: String, seasonId: String?): List<ShareCodeResponse> {
    val responseBody = retrofitHandler.execute(FetchAllShareCodeRequest(this, featureId, seasonId)::invoke)
        .throwOnError()

    // A null data field is logged with the response error, reported with the method name as
    // context, then thrown as an exception rather than returned empty.
    return responseBody.data?: run {
        CrashlyticsLogger.log("AllShareCode data response error ${responseBody.error}")
        CrashlyticsLogger.recordExceptionWithContext(
            IllegalStateException(""),
            "AllShareCode fetch failed",
            mapOf("method" to "fetchAllShareCode")
        )
        throw Exception("SInvalid response from backend. hare code data is null")
    }
}
