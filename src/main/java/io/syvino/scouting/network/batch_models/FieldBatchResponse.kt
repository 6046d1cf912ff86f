package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName

/**
 * Represents the response from a batch operation request.
 *
 * @property hasErrors Indicates whether any of the operations resulted in an error
 * @property responses List of results for each individual operation in the batch
 */
data class FieldBatchResponse(
        @field:SerializedName("has_errors")
        val hasErrors: Boolean,
        @field:SerializedName("responses")
        val responses: List<CreateFieldsBatchOperationResult>
)
