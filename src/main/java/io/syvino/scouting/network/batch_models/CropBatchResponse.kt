package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName

/**
 * Response from crop batch operations
 */
data class CropBatchResponse(
    @SerializedName("has_errors") val hasErrors: Boolean,
    @SerializedName("responses") val responses: List<CropBatchOperationResult>
)
