/*
 * Lets the retrofit handler execute the clean-dates call for a finished URL. The query, paging and
 * token are already in that URL, which LastCleanDatesCollector builds.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.api.SyviNoApi
import io.syvino.scouting.network.models.BaseResponse
import io.syvino.scouting.network.models.LastCleanDatesInclude
import io.syvino.scouting.network.models.PaginatedResponse
import retrofit2.Call

internal class LastCleanDatesRequest(
    private val owner: SyncDataManagerImpl,
    private val url: String,
) {
    suspend operator fun invoke(api: SyviNoApi): Call<BaseResponse<PaginatedResponse<LastCleanDatesInclude>>> =
        owner.apiRepository.api.getUserLastCleanDatesByUrl(url)
}
