/*
 * Builds an unexecuted Retrofit Call that lists share codes for the given access token and
 * optional uuid, leaving execution to the caller.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.api.SyviNoApi
import io.syvino.scouting.network.models.BaseResponse
import io.syvino.scouting.network.models.ShareCodeResponse
import retrofit2.Call

internal class FetchAllShareCodeRequest(
    private val manager: SyncDataManagerImpl,
    private val accessToken: String,
    private val uuid: String?
) {
    suspend operator fun invoke(api: SyviNoApi): Call<BaseResponse<List<ShareCodeResponse>>> {
        return manager.apiRepository.api.fetchAllShareCode(accessToken, uuid)
    }
}
