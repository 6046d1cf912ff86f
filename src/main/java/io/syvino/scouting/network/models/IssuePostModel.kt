/*
 * Describes an issue as JSON for Gson, mapping Kotlin property names to snake_case keys.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

sealed interface IssuePostModel {
    /**
     * Links the issue to its note through noteUuid.
     */
    data class IssueModel(
        @SerializedName("uuid")
        val issueUuid: String,
        @SerializedName("type")
        val issueType: String,
        @SerializedName("text")
        val issueText: String,
        @SerializedName("note_uuid")
        val noteUuid: String
    ) : IssuePostModel
}
