/*
 * Holds one batch result read by Gson: the request id, its field response, and any related
 * cross-reference results.
 */
package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.network.models.BaseResponse
import io.syvino.scouting.network.models.FieldResponse

/**
 * Gson leaves related null, not an empty list, when the payload has no related key.
 */
data class CreateFieldsBatchOperationResult (
    @SerializedName("request_id") val requestId: String,
    @SerializedName("response") val response: BaseResponse<FieldResponse>,
    @SerializedName("related") val related: List<CrossRefOperationsResult>?,
)
