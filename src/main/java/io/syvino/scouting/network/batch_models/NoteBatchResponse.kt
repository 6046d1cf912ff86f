/*
 * Top-level batch reply, holding an overall error flag and the list of per-request note results.
 */
package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName

data class NoteBatchResponse(
    @SerializedName("has_errors") val hasErrors: Boolean,
    @SerializedName("responses") val responses: List<NoteBatchOperationResult>,
)
