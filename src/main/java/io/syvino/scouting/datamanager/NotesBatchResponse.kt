package io.syvino.scouting.datamanager

import io.syvino.scouting.network.batch_models.NoteBatchModel
import io.syvino.scouting.network.batch_models.NoteBatchResponse
import io.syvino.scouting.network.batch_models.NoteRequest
import io.syvino.scouting.network.models.BaseResponse
import retrofit2.Call

/**
 * Returns a lazy Call.
 */
internal fun OfflineDataManagerImpl.notesBatchResponse(
    token: String,
    newNotesBodyModels: List<NoteRequest>
): Call<BaseResponse<NoteBatchResponse>> =
    apiRepository.api.sendNoteBatchRequest(
        token,
        NoteBatchModel(newNotesBodyModels),
        prefManager.selectedWorkspaceId
    )
