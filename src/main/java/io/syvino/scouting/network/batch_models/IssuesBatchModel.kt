/*
 * Groups issue requests into one batch body, with isolation_level "BRANCH" unless another is
 * given.
 */
package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName

data class IssuesBatchModel(
    @SerializedName("requests")
    val requests: List<IssueRequest>,
    @SerializedName("isolation_level")
    val isolationLevel: String = "BRANCH"

)
