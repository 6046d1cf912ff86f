/*
 * Fetches workspace memberships for the access token and returns the response data list. As in the
 * other fetchers here, a null data field is logged and reported through CrashlyticsLogger with the
 * method name as context, then turned into a thrown Exception.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.MembershipWorkspaceResponses
import io.syvino.scouting.utils.CrashlyticsLogger

internal suspend fun SyncDataManagerImpl.fetchWorkspacesMembershipsData(
    accessToken: String
): List<MembershipWorkspaceResponses> {
    // The first argument to getWorkspacesMemberships is fixed to "en" and is not taken from a
    // parameter.
    val response = retrofitHandler.execute { apiRepository.api.getWorkspacesMemberships("en", accessToken) }
        .throwOnError()

     response.data?.let {
        return it
    } ?: run {
        CrashlyticsLogger.log("WorkspacesMemberships data response error ${response.error}")
        CrashlyticsLogger.recordExceptionWithContext(
            e = IllegalStateException(response.error.toString()),
            message = "WorkspacesMemberships fetch user membership failed",
            context = mapOf("method" to "fetchWorkspacesMemberships")
        )
        throw Exception("Invalid response from backend. User workspace is null")
    }

}
