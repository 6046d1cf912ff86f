/*
 * Builds the call that edits crops in a batch: it wraps the sub-requests in one CropBatchRequest
 * and scopes it to the workspace currently selected in preferences.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.network.batch_models.CropBatchRequest
import io.syvino.scouting.network.batch_models.CropBatchResponse
import io.syvino.scouting.network.batch_models.CropBatchSubRequest
import io.syvino.scouting.network.models.BaseResponse
import retrofit2.Call

suspend fun OfflineDataManagerImpl.cropBatch(
    userToken: String,
    requests: List<CropBatchSubRequest>
): Call<BaseResponse<CropBatchResponse>> {
    val workspaceId = prefManager.selectedWorkspaceId
    // Nothing is sent here; the caller must execute or enqueue the returned Retrofit Call, and
    // userToken is passed unchanged.
    return apiRepository.api.sendEditCropBatchRequest(
        userToken,
        CropBatchRequest(requests),
        workspaceId
    )
}
