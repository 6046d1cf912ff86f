package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName

/**
 * Represents a batch operation request containing multiple field operations.
 *
 * @property requests List of individual operations to be executed in a single batch request
 * @property isolationLevel Specifies isolation level of the batch operation. Defaults to "BRANCH"
 *
 */
data class FieldsBatchRequest(
        @SerializedName("requests")
        val requests: List<FieldRequest>,
        @SerializedName("isolation_level")
        val isolationLevel: String = "BRANCH"
)
