/*
 * Wraps the cross-ref creation requests into one batch body and passes it to the API with the
 * token and the currently selected workspace id.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.batch_models.CrossRefBatchRequest
import io.syvino.scouting.network.batch_models.CrossRefBatchResponse
import io.syvino.scouting.network.batch_models.CrossRefRequest
import io.syvino.scouting.network.models.BaseResponse
import retrofit2.Call

/**
 * Returns an unexecuted Retrofit Call; the caller must execute or enqueue it.
 */
internal fun OfflineDataManagerImpl.crossRefBatchResponse(
    token: String,
    requestsBody: List<CrossRefRequest>
): Call<BaseResponse<CrossRefBatchResponse>> {
    // The workspace id is read when this function runs, not when the Call is later executed.
    return apiRepository.api.sendBatchRequestCreateCrossRefs(
        token,
        CrossRefBatchRequest(requestsBody),
        prefManager.selectedWorkspaceId
    )
}
