/*
 * Builds one paginated clean-dates URL per season and gathers the entries from every page into a
 * single list. Seasons are handled in list order. Each season gets a new CleanDatesFetcher, which
 * is handed to fetchAllPages, so the results stay grouped by season.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.LastCleanDatesInclude
import io.syvino.scouting.network.models.SeasonResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Collects last clean dates for seasons using pagination.
 */
internal class LastCleanDatesCollector(
    private val owner: SyncDataManagerImpl,
    private val initialToken: String,
    private val initialWorkspaceUuid: String?,
    private val seasons: List<SeasonResponse>
) {
    suspend operator fun invoke(scope: CoroutineScope): List<LastCleanDatesInclude> {
        val seasonCleanDates = mutableListOf<LastCleanDatesInclude>()

        seasons.forEach { season ->
            val baseUrl = "${owner.prefManager.baseUrl}v2/fields-users-seasons?"
            // When no workspace UUID is given, the workspace parameter is left out entirely,
            // because filterNotNull drops the null entry before the parts are joined with &.
            val params = listOf(
                "exclude[]=*&include[]=last_clean_date&include[]=uuid",
                "&filter{season.id}=${season.id}",
                "page=1&per_page=250",
                "token=$initialToken",
                initialWorkspaceUuid?.let { "workspace_uuid=$it" }
            ).filterNotNull().joinToString("&")
            val url = baseUrl + params
            val fetcher = CleanDatesFetcher(owner, scope)
            seasonCleanDates.addAll(
                fetchAllPages(url, fetcher::invoke)
            )
        }

        return seasonCleanDates
    }
}
