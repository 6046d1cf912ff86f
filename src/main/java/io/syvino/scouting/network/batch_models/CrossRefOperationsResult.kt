package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.network.models.BaseResponse
import io.syvino.scouting.network.models.FieldSeasonGroupCrossRef

/**
 * Individual operation result in a cross-ref batch response
 */
data class CrossRefOperationsResult(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("response") val response: BaseResponse<FieldSeasonGroupCrossRef>
)
