package io.syvino.scouting.datamanager

import io.syvino.scouting.network.batch_models.IssueBatchResponse
import io.syvino.scouting.network.batch_models.IssueRequest
import io.syvino.scouting.network.batch_models.IssuesBatchModel
import io.syvino.scouting.network.models.BaseResponse
import retrofit2.Call

/**
 * Nothing is sent until the returned Call is executed.
 */
internal fun OfflineDataManagerImpl.issuesBatchResponse(
    token: String,
    newIssuesBodyModels: List<IssueRequest>
): Call<BaseResponse<IssueBatchResponse>> =
    apiRepository.api.sendIssuesBatchRequest(
        token,
        IssuesBatchModel(newIssuesBodyModels),
        prefManager.selectedWorkspaceId
    )
