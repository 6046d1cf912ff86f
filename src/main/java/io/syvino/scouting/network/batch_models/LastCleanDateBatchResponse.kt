/*
 * Reads a batch reply into its has_errors flag and the list of per-request last-clean-date
 * results.
 */
package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName

data class LastCleanDateBatchResponse(
    @SerializedName("has_errors")
    val hasErrors: Boolean,

    @SerializedName("responses")
    val responses: List<LastCleanDateOperationResult>
)
