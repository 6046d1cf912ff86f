/*
 * Builds one Retrofit call, without sending it, that creates fields in a batch for the selected
 * workspace.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.batch_models.FieldBatchResponse
import io.syvino.scouting.network.batch_models.FieldRequest
import io.syvino.scouting.network.batch_models.FieldsBatchRequest
import io.syvino.scouting.network.models.BaseResponse
import retrofit2.Call

/**
 * An empty requestsBody is still wrapped and passed on, because nothing here checks its size.
 */
internal fun OfflineDataManagerImpl.fieldBatchResponse(
    token: String,
    requestsBody: List<FieldRequest>
): Call<BaseResponse<FieldBatchResponse>> =
    apiRepository.api.sendBatchRequestCreateFields(
        token,
        FieldsBatchRequest(requestsBody),
        prefManager.selectedWorkspaceId
    )
