/*
 * Describes one issue operation sent in a batch: its HTTP method, path, optional body and a
 * required string, keyed by request_id so results can be matched.
 */
package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.network.models.IssuePostModel

data class IssueRelatedRequest(
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("method")
    val method: String,
    @SerializedName("path")
    val path: String,
    @SerializedName("body")
    val body: IssuePostModel? = null,
    @SerializedName("required")
    val required: String,
    @Transient val issueUuid: String? = null
)
