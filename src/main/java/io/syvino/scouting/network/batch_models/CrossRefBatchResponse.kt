package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName

/**
 * Response from cross-reference batch operations
 */
data class CrossRefBatchResponse(
    @SerializedName("has_errors") val hasErrors: Boolean,
    @SerializedName("responses") val responses: List<CrossRefOperationsResult>
)
