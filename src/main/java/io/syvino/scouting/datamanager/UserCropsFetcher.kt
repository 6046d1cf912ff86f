/*
 * Fetches the user's crops through UserCropsRequest and the retrofit handler, and returns the
 * response data as it is. When the data is null, it logs the response error and records an
 * IllegalStateException with the method name as context. It then throws CodedException with code
 * 102.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.network.models.CropResponse
import io.syvino.scouting.utils.CrashlyticsLogger

/**
 * Fetches user crops with consistent logging and error handling.
 */
internal class UserCropsFetcher(
    private val owner: SyncDataManagerImpl,
    private val accessToken: String,
    private val workspaceUuid: String?
) {
    suspend operator fun invoke(): List<CropResponse> {
        val response = owner.retrofitHandler.execute(
            UserCropsRequest(
                owner = owner,
                accessToken = accessToken,
                workspaceUuid = workspaceUuid
            )::invoke
        ).throwOnError()
        // Non-null data returns here, so everything below runs only when the body is missing.
        response.data
            ?.let { return it }

        CrashlyticsLogger.log("UserCrops data response error ${response.error}")
        CrashlyticsLogger.recordExceptionWithContext(
            IllegalStateException(response.error.toString()),
            "UserCrops fetch crops failed",
            mapOf("method" to "fetchUserCrops")
        )
        throw CodedException(102, "User crop data is null")
    }
}
