/*
 * Collects field cross-references for every given season into one flat list. Seasons are handled
 * one after another in list order. For each season it builds a first-page query URL and passes it
 * to fetchAllPages. The per-page lambda then performs the API request and returns that page's
 * items. Each item is wrapped with its season's uuid.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.datamanager.models.CrossRefBySeason
import io.syvino.scouting.network.models.SeasonResponse
import io.syvino.scouting.utils.CrashlyticsLogger
import kotlinx.coroutines.CoroutineScope

internal class FetchAllCrossRefsLambda(
    private val manager: SyncDataManagerImpl,
    private val token: String,
    private val workspaceUuid: String?,
    private val seasons: List<SeasonResponse>
) {

    suspend operator fun invoke(scope: CoroutineScope): List<CrossRefBySeason> {
        val crossRefs = mutableListOf<CrossRefBySeason>()
        // The query filters on season.id, but results are tagged with season.uuid.
        seasons.forEach { season ->
            val seasonFilter = "${manager.prefManager.baseUrl}v2/fields-users-seasons?"
                .plus(
                    listOf(
                        "include[]=bbox&include[]=centroid",
                        String.format("&filter{season.id}=%s", season.id),
                        String.format("page=%s&per_page=%s", 1, 250),
                        String.format("token=%s", token),
                        workspaceUuid?.let {
                            // When workspaceUuid is null this entry is null and filterNotNull
                            // drops it, so the URL carries no workspace_uuid parameter.
                            String.format("workspace_uuid=%s", workspaceUuid)
                        }
                    )
                        .filterNotNull()
                        .joinToString(separator = "&")
                )
            // fetchAllPages receives the page-1, 250-per-page URL and invokes this lambda with
            // each URL it requests.
            fetchAllPages(seasonFilter) { url ->
                val response = manager.retrofitHandler
                    .execute {
                        manager.apiRepository.api.getUserCrossRefsByUrl(url)
                    }
                    .throwOnError()
                response.data ?: run {
                    val e = IllegalStateException("CrossRefs response is null")
                    CrashlyticsLogger.log("CrossRefs fetch error: " + response.error)
                    CrashlyticsLogger.recordExceptionWithContext(
                        e, "Fetch cross refs failed", mapOf("url" to url.replace(Regex("token=[^&]*"), "token=***")))
                    throw e
                }
            }.forEach {
                crossRefs.add(CrossRefBySeason(season.uuid, it))
            }
        }
        return crossRefs
    }
}
