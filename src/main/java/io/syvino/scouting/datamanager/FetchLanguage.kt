/*
 * Fetches the user's selected language list with a blocking Retrofit execute, so it runs on the IO
 * dispatcher.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.ResponseLanguage
import io.syvino.scouting.utils.CrashlyticsLogger
import kotlinx.coroutines.withContext

internal suspend fun SyncDataManagerImpl.fetchLanguageData(accessToken: String): List<ResponseLanguage>? =
    withContext(dispatchers.io) {
        val languageResponse = apiRepository.api.getSelectedLanguage(
            accessToken
        ).execute()
        // There are three outcomes. Success returns the body's data, or null when the body or data
        // is missing. An HTTP error is logged and reported, and yields an empty list instead of
        // throwing.
        val selectedLanguage =
            if (languageResponse.isSuccessful) {
                languageResponse.body()?.data
            } else {
                CrashlyticsLogger.log(
                    "FetchLanguage data response error ${languageResponse.message()}"
                )
                CrashlyticsLogger.recordExceptionWithContext(
                    e = IllegalStateException("${languageResponse.message()}"),
                    message = "Language fetch failed",
                    mapOf("method" to "fetchLanguage")
                )
                emptyList()
            }

        selectedLanguage
    }
