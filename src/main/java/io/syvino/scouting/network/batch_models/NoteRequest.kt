/*
 * Note sub-request of a batch, with a method, path, optional note body and nested issue requests.
 */
package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.network.models.NotePostModel

data class NoteRequest(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("method") val method: String,
    @SerializedName("path") val path: String,

    @SerializedName("body") val body: NotePostModel? = null,
    @SerializedName("related") val related: List<IssueRelatedRequest>,

    @Transient val noteUuid: String? = null,
)
