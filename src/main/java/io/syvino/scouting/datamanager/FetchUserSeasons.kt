/*
 * Runs the request built by userSeasonsCall, passes the response through throwOnError and returns
 * its data list. A null data field is logged and recorded through CrashlyticsLogger, then raised
 * as CodedException 102, so callers get either a list or an exception.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.network.models.SeasonResponse
import io.syvino.scouting.utils.CrashlyticsLogger

internal suspend fun SyncDataManagerImpl.fetchUserSeasonsData(
     accessToken: String,
    workspaceId: String?
): List<SeasonResponse> {
    val response = retrofitHandler.execute(userSeasonsCall(accessToken, workspaceId))
        .throwOnError()

     response.data?.let {
        return it
    } ?: run {
        CrashlyticsLogger.log("Sync Data manager UserSeasons data response error ${response.error}")
        // The response error is wrapped in an IllegalStateException only for the recorded report;
        // that exception is never thrown.
        CrashlyticsLogger.recordExceptionWithContext(
            e = IllegalStateException(response.error.toString()),
            message = "UserSeasons fetch failed",
            context = mapOf("method" to "fetchUserSeasons")
        )
        throw CodedException(102, "User seasons data is null")
    }

}
