package io.syvino.scouting.datamanager

import io.syvino.scouting.network.api.SyviNoApi
import io.syvino.scouting.network.models.BaseResponse
import io.syvino.scouting.network.models.SeasonResponse
import retrofit2.Call

/**
 * The lambda ignores its SyviNoApi argument and builds the Call from apiRepository.api; nothing
 * is sent here.
 */
internal fun SyncDataManagerImpl.userSeasonsCall(accessToken: String, workspaceUuid: String?): suspend (SyviNoApi) -> Call<BaseResponse<List<SeasonResponse>>> =
    { apiRepository.api.getUserSeasons(accessToken, workspaceUuid) }
