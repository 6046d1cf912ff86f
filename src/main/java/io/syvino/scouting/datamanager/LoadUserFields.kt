/*
 * Fetches the user's field list, optionally scoped to a workspace, through SyncDataManagerImpl's
 * retrofit handler and API repository, and returns it unchanged. A response with no data is logged
 * to Crashlytics and throws instead of becoming an empty list.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.network.models.FieldResponse
import io.syvino.scouting.utils.CrashlyticsLogger

internal suspend fun SyncDataManagerImpl.loadUserFields(accessToken: String, workspaceUuid: String?): List<FieldResponse> {
    val response = retrofitHandler.execute {
        apiRepository.api.getUserFields(accessToken, workspaceUuid)
    }.throwOnError()
    val data = response.data
    if (data == null) {
        val exception = IllegalStateException(response.error.toString())
        CrashlyticsLogger.log("Sync Data manager UserFields data response error ${response.error}")
        CrashlyticsLogger.recordExceptionWithContext(
            e = exception,
            message = "UserFields fetch fields failed",
            context = mapOf(
                "method" to "fetchUserFields"
            )
        )
        // Code 102 matches the null-data failure of loadUserGroups.
        throw CodedException(102, "User fields data is null")
    }
    return data
}
