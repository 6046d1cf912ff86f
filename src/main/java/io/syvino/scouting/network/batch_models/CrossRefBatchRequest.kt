package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName

/**
 * Request for a batch of field-season-group cross-reference operations
 */
data class CrossRefBatchRequest(
    @SerializedName("requests") val requests: List<CrossRefRequest>,
    @SerializedName("isolation_level") val isolationLevel: String = "BRANCH"
)
