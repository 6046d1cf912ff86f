package io.syvino.scouting.datamanager

import io.syvino.scouting.network.batch_models.NoteBatchModel
import io.syvino.scouting.network.batch_models.NoteBatchResponse
import io.syvino.scouting.network.models.BaseResponse
import retrofit2.Call

/**
 * Returns a lazy Call. The first element of credentials is not used here.
 */
internal fun OfflineDataManagerImpl.notesBatchResponse(
    credentials: Pair<String, String>,
    newNotesBodyModels: List<NoteBatchRequestModel>
): Call<BaseResponse<NoteBatchResponse>> =
    apiRepository.api.sendNoteBatchRequest(
        credentials.second,
        NoteBatchModel(newNotesBodyModels),
        prefManager.selectedWorkspaceId
    )
