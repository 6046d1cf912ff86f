package io.syvino.scouting.datamanager

import io.syvino.scouting.datamanager.FieldBatchResponse
import io.syvino.scouting.network.batch_models.FieldsBatchRequest
import io.syvino.scouting.network.models.BaseResponse
import retrofit2.Call

/**
 * Builds the Call without sending it. The workspace id is read from preferences each time this is
 * called.
 */
internal fun OfflineDataManagerImpl.fieldBatchResponse(
    credentials: Pair<String, String>,
    requestsBody: ArrayList<FieldRequestBodyModel>
): Call<BaseResponse<FieldBatchResponse>> =
    apiRepository.api.sendBatchRequestCreateFields(
        credentials.second,
        FieldsBatchRequest(requestsBody),
        prefManager.selectedWorkspaceId
    )
