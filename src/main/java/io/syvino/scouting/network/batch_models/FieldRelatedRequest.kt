package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.network.models.CrossRefEntityPostBody

/**
 * Represents a single operation request within a batch operation.
 * Provides detailed instructions for the API call.
 *
 * @property requestId Unique identifier for this operation within the batch
 * @property method HTTP method to use (POST, PUT, etc.)
 * @property path API endpoint path
 * @property body Request body containing the actual data. Defaults to null
 * @property required Requirement of this operation on other operations in the batch
 * @property crossRefUuid CrossRef UUID, kept locally and excluded from serialization
 */
data class FieldRelatedRequest(
        @SerializedName("request_id")
        val requestId: String,

        @SerializedName("method")
        val method: String,

        @SerializedName("path")
        val path: String,

        @SerializedName("body")
        val body: CrossRefEntityPostBody? = null,

        @SerializedName("required")
        val required: String,

        @Transient
        val crossRefUuid: String? = null
)
