package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName

/**
 * Request for a batch of crop operations
 */
data class CropBatchRequest(
    @SerializedName("requests") val requests: List<CropBatchSubRequest>,
    @SerializedName("isolation_level") val isolationLevel: String = "BRANCH"
)
