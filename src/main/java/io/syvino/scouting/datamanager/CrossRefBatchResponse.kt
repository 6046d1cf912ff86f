package io.syvino.scouting.datamanager

import io.syvino.scouting.network.batch_models.CrossRefBatchRequest
import io.syvino.scouting.datamanager.CrossRefBatchResponse
import io.syvino.scouting.network.models.BaseResponse
import retrofit2.Call

/**
 * Returns an unexecuted Retrofit Call; the caller must execute or enqueue it. Only
 * credentials.second is sent.
 */
internal fun OfflineDataManagerImpl.crossRefBatchResponse(
    credentials: Pair<String, String>,
    requestsBody: MutableList<CrossRefModel>
): Call<BaseResponse<CrossRefBatchResponse>> {
    return apiRepository.api.sendBatchRequestCreateCrossRefs(
        credentials.second,
        CrossRefBatchRequest(requestsBody),
        prefManager.selectedWorkspaceId
    )
}
