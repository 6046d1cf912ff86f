/*
 * Describes one issue operation in a batch by method, path and optional body, keyed by request_id.
 */
package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.network.models.IssuePostModel

/**
 * issueUuid is marked transient, so Gson skips it by default and it never reaches the request
 * JSON.
 */
data class IssueRequest(
    @SerializedName("request_id")
    val requestId: String,
    @SerializedName("method")
    val method: String,
    @SerializedName("path")
    val path: String,
    @SerializedName("body")
    val body: IssuePostModel? = null,
    @Transient val issueUuid: String? = null
)
