/*
 * Pairs one batch result with its request through request_id and carries the wrapped issue
 * response, with JSON keys mapped by Gson.
 */
package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.network.models.BaseResponse
import io.syvino.scouting.network.models.IssueResponse

data class IssueOperationsResult(
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("response")
    val response: BaseResponse<IssueResponse>
)
