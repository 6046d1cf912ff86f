package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.network.models.BaseResponse
import io.syvino.scouting.network.models.CropResponse

/**
 * Individual operation result in a crop batch response
 */
data class CropBatchOperationResult(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("response") val response: BaseResponse<CropResponse>
)
