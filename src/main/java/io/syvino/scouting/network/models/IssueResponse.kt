/*
 * Holds an issue as Gson parses it from JSON, and turns it into a database entity.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.data.database.entity.IssueEntity

data class IssueResponse(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("note_id")
    val noteId: Int,
    @SerializedName("is_deleted")
    val isDeleted: Boolean,
    @SerializedName("type")
    val type: String,
    @SerializedName("text")
    val text: String?,
    @SerializedName("error_code")
    val errorCode: String?,
) {
    /**
     * Builds an IssueEntity marked SYNCHRONIZED; noteUuid comes from the caller because the JSON
     * carries only the numeric note_id, and isDeleted and errorCode are not copied.
     */
    fun toEntity(noteUuid: String) =
        IssueEntity(
            uuid = this.uuid,
            id = this.id,
            noteId = this.noteId,
            noteUuid = noteUuid,
            type = this.type,
            text = this.text,
            syncStatus = "SYNCHRONIZED"
        )
}
