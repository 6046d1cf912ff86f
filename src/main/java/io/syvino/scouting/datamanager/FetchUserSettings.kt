/*
 * Fetches the user's settings by running getUserSettings inside retrofitHandler.execute and
 * returning the data list from the throwOnError result.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.SettingResponse
import io.syvino.scouting.utils.CrashlyticsLogger

internal suspend fun SyncDataManagerImpl.fetchUserSettingsData(
   accessToken: String
): List<SettingResponse> {
    val response = retrofitHandler.execute { apiRepository.api.getUserSettings(accessToken) }
        .throwOnError()
    
    // The return inside let exits the function, so the run branch after the elvis runs only when
    // data is null; it logs, records a report, then throws a plain Exception.
    response.data?.let {
        return it
    } ?: run {
        CrashlyticsLogger.log("UserSettings data response error ${response.error}")
        CrashlyticsLogger.recordExceptionWithContext(
            e = IllegalStateException(response.error.toString()),
            message = "UserSettings fetch user settings failed",
            context = mapOf("method" to "fetchUserSettings")
        )
        throw Exception("Invalid response from backend. User settings is null")
    }
}
