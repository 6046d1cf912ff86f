/*
 * Fetches the user's groups, optionally scoped to a workspace, already typed as GroupEntity
 * database rows, using the same execute, throwOnError and null-data check as the user fields
 * loader.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.database.entity.GroupEntity
import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.utils.CrashlyticsLogger

internal suspend fun SyncDataManagerImpl.loadUserGroups(accessToken: String, workspaceUuid: String?): List<GroupEntity> {
    val response = retrofitHandler.execute {
        apiRepository.api.getUserGroups(accessToken, workspaceUuid)
    }.throwOnError()
    val data = response.data
    if (data == null) {
        // This IllegalStateException only carries the response error into Crashlytics; the caller
        // receives the CodedException below.
        val exception = IllegalStateException(response.error.toString())
        CrashlyticsLogger.log("UserGroups data response error ${response.error}")
        CrashlyticsLogger.recordExceptionWithContext(
            e = exception,
            message = "UserGroups fetch user groups failed",
            context = mapOf(
                "method" to "fetchUserGroups"
            )
        )
        throw CodedException(102, "User groups is null")
    }
    return data
}
