/*
 * Carries an issue batch reply: an overall error flag plus each operation's result.
 */
package io.syvino.scouting.network.batch_models

import com.google.gson.annotations.SerializedName

data class IssueBatchResponse(
        @field:SerializedName("has_errors")
        val hasErrors: Boolean,
        @field:SerializedName("responses")
        val responses: List<IssueOperationsResult>
)
