/*
 * Fetches the workspaces for accessToken through getUserWorkspaces and returns the data list from
 * the throwOnError result.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.UserWorkspacesResponses
import io.syvino.scouting.utils.CrashlyticsLogger

internal suspend fun SyncDataManagerImpl.fetchUserWorkspacesData(
     accessToken: String
): List<UserWorkspacesResponses> {
    val response = retrofitHandler.execute { apiRepository.api.getUserWorkspaces(accessToken) }
        .throwOnError()
    
    response.data?.let {
        return it
    } ?: run {
        // Only a null data field reaches this branch: response.error goes into the log text and
        // into an IllegalStateException for the recorded report, then a plain Exception ends the
        // call.
        CrashlyticsLogger.log("UserWorkspaces data response error ${response.error}")
        CrashlyticsLogger.recordExceptionWithContext(
            e = IllegalStateException(response.error.toString()),
            message = "UserWorkspaces fetch workspace failed",
            context = mapOf("method" to "fetchUserWorkspaces")
        )
        throw Exception("Invalid response from backend. User workspace is null")
    }
}
