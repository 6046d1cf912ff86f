package io.syvino.scouting.datamanager

import io.syvino.scouting.network.batch_models.IssueBatchResponse
import io.syvino.scouting.network.batch_models.IssuesBatchModel
import io.syvino.scouting.network.models.BaseResponse
import retrofit2.Call

/**
 * Nothing is sent until the returned Call is executed. Only the second credential element is
 * passed to the API.
 */
internal fun OfflineDataManagerImpl.issuesBatchResponse(
    credentials: Pair<String, String>,
    newIssuesBodyModels: List<IssueRequestBodyModel>
): Call<BaseResponse<IssueBatchResponse>> =
    apiRepository.api.sendIssuesBatchRequest(
        credentials.second,
        IssuesBatchModel(newIssuesBodyModels),
        prefManager.selectedWorkspaceId
    )
