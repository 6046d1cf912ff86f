/*
 * Groups last-clean-date requests into one batch body, with isolation_level "BRANCH" unless
 * another is passed.
 */
package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName

data class LastCleanDateBatchRequest(
    @SerializedName("requests")
    val requests: List<LastCleanDateRequest>,
    @SerializedName("isolation_level")
    val isolationLevel: String = "BRANCH"
)
