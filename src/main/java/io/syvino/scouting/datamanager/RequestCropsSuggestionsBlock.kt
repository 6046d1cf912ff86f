/*
 * Asks the backend for crop suggestions at a centroid within the selected workspace, then looks up
 * the top suggested crop names among the locally stored common crops.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.entity.CommonCropEntity
import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.utils.CrashlyticsLogger

internal suspend fun FieldDataMangerImpl.requestCropsSuggestionsBlock(
    centroid: Centroid,
    user: PrefManager.User,
): List<CommonCropEntity> {
    val response = retrofitHandler.execute {
        apiRepository.api.getCropsSuggest(
            "en",
            centroid.lat,
            centroid.lng,
            7,
            user.token,
            prefManager.selectedWorkspaceId
        )
    }.throwOnError()
    // A null payload is logged together with the response error and raised as CodedException 102.
    val suggestions = response.data
        ?: run {
            CrashlyticsLogger.log("CropsSuggestionsByFieldLocation data response is null")
            CrashlyticsLogger.setCustomKeyValue("${response.error}", "response_error_message")
            throw CodedException(102, "Suggestion data is null")
        }

    return cropRepository.getCommonCropsByNames(suggestions.getTopCrops())
}
