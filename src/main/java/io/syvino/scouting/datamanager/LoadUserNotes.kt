/*
 * Builds the first notes page URL by hand and passes it to fetchAllPages, whose lambda fetches
 * each page URL and returns its data, or logs and throws on a null payload.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.NoteResponse
import io.syvino.scouting.utils.CrashlyticsLogger

/**
 * Loads the user's notes from the API, including nested images and issues.
 */
internal suspend fun SyncDataManagerImpl.loadUserNotes(accessToken: String, workspaceUuid: String?): List<NoteResponse> {
    // A null workspaceUuid is dropped by filterNotNull, so the query ends at token=… with no
    // workspace_uuid.
    val params = listOf(
        "include[]=images&include[]=issues",
        "page=${1}&per_page=${250}",
        "token=${accessToken}",
        workspaceUuid?.let { "workspace_uuid=${it}" }
    ).filterNotNull().joinToString("&")
    // prefManager.baseUrl is joined without a separator, so it must end with a slash.
    val url = "${prefManager.baseUrl}v2/notes?$params"
    return fetchAllPages(url) { pageUrl ->
        val response = retrofitHandler.execute {
            apiRepository.api.getUserNotesByUrl(pageUrl)
        }.throwOnError()
        val data = response.data
        if (data == null) {
            val exception = IllegalStateException("UserNotes response is null")
            CrashlyticsLogger.log("UserNotes fetch error: ${response.error}")
            CrashlyticsLogger.recordExceptionWithContext(
                e = exception,
                message = "Fetch UserNotes failed",
                context = mapOf(
                    // Keep the access token out of crash reports
                    "url" to pageUrl.replace(Regex("token=[^&]*"), "token=***")
                )
            )
            // A null page throws this IllegalStateException, not the CodedException that the
            // fields and groups loaders use.
            throw exception
        } else {
            data
        }
    }
}
