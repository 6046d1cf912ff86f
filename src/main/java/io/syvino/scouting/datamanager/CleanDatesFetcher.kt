/*
 * Runs one clean-dates page request through the owner's retrofit handler and returns that page's
 * data. LastCleanDatesRequest supplies the call for the given URL. A page with null data is logged
 * with the response error and a token-masked URL, and then an IllegalStateException is thrown.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.LastCleanDatesInclude
import io.syvino.scouting.network.models.PaginatedResponse
import io.syvino.scouting.utils.CrashlyticsLogger
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches clean dates for a given URL page.
 */
internal class CleanDatesFetcher(
    private val owner: SyncDataManagerImpl,
    private val scope: CoroutineScope
) {
    suspend operator fun invoke(url: String): PaginatedResponse<LastCleanDatesInclude> {
        // throwOnError runs first, so the null check below only sees responses that it let
        // through.
        owner.retrofitHandler.execute(LastCleanDatesRequest(owner, url)::invoke)
            .throwOnError()
            .let {
                it.data ?: run {
                    val e = IllegalStateException("CleanDates response is null")
                    CrashlyticsLogger.log("CleanDates fetch error: ${it.error}")
                    // The URL carries the access token, so it is masked before being logged
                    CrashlyticsLogger.recordExceptionWithContext(
                        e,
                        "Fetch CleanDates failed",
                        mapOf("url" to url.replace(Regex("token=[^&]*"), "token=***"))
                    )
                    throw e
                }
            }.let { return it }
    }
}
