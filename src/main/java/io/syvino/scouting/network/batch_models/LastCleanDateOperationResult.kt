/*
 * Matches one batch result to its request by request_id and holds the wrapped last clean date
 * response returned for that request.
 */
package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.network.models.BaseResponse
import io.syvino.scouting.network.models.FieldLastCleanDate

data class LastCleanDateOperationResult(
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("response")
    val response: BaseResponse<FieldLastCleanDate>
)
