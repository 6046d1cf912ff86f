/*
 * Downloads the common crop list, optionally filtered by workspace, and treats a response without
 * data as fatal.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.network.models.CommonCropResponse
import io.syvino.scouting.utils.CrashlyticsLogger
import kotlinx.coroutines.withContext

internal suspend fun SyncDataManagerImpl.fetchCommonCrops(
    accessToken: String,
    workspaceId: String?
): List<CommonCropResponse> = withContext(dispatchers.io) {
    // The language code passed here is always "en".
    val response = apiRepository.api.getCommonCrops("en", accessToken, workspaceId)
        .let { call -> retrofitHandler.execute { call } }
        .throwOnError()
    val commonCrop = response.data
    // A null data field is logged and reported with the response error, then thrown as
    // CodedException 102, which aborts fetchAllSyncData's scope.
    if (commonCrop == null) {
        CrashlyticsLogger.log("CommonCrops data response error ${response.error}")
        CrashlyticsLogger.recordExceptionWithContext(
            e = IllegalStateException("${response.error}"),
            message = "CommonCrops fetch notes failed",
            mapOf("method" to "fetchCommonCrops")
        )
        throw CodedException(102, "Common crop data is null")
    }

    commonCrop
}
