package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.network.models.CrossRefEntityPostBody

/**
 * Represents a single CROSS-REF request within a batch operation.
 * Provides information for post Crossref request
 *
 * @property requestId Unique identifier for the operation
 * @property method HTTP method to use (POST, PUT, etc.)
 * @property path API endpoint path
 * @property body Request body containing the CrossRef details. Defaults to null
 * @property crossRefUuid UUID of the CrossRef entity, kept locally and excluded from serialization
 */
data class CrossRefRequest(
        @SerializedName("request_id")
        val requestId: String,
        @SerializedName("method")
        val method: String,
        @SerializedName("path")
        val path: String,
        @SerializedName("body")
        val body: CrossRefEntityPostBody? = null,
        @Transient
        val crossRefUuid: String? = null
)
