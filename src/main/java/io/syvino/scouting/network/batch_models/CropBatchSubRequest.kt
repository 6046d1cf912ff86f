package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.network.models.CropPostModel

/**
 * Individual operation in a crop batch request
 */
data class CropBatchSubRequest(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("method") val method: String,
    @SerializedName("path") val path: String,
    @SerializedName("body") val body: CropPostModel? = null,
    @Transient val cropUuid: String? = null // Local crop UUID, not serialized
)
