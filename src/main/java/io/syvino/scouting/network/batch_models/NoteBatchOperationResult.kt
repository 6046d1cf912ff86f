/*
 * One entry of a batch reply, holding the note response with its request_id and nullable issue
 * results for related work.
 */
package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.network.models.BaseResponse
import io.syvino.scouting.network.models.NoteResponse

data class NoteBatchOperationResult(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("response") val response: BaseResponse<NoteResponse>,
    @SerializedName("related") val related: List<IssueOperationsResult>?,
)
