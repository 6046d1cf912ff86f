/*
 * Holds one note image as Gson reads it from JSON under the snake_case keys below, and turns it
 * into a NoteImageEntity for local storage through toEntity, which needs the owning note's UUID
 * from the caller.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.data.database.entity.NoteImageEntity

data class NoteImageResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("note_id")
    val noteId: Int?,
    @SerializedName("is_deleted")
    val isDeleted: Boolean,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("error_code")
    val errorCode: String?
) {
    fun toEntity(noteUuid: String): NoteImageEntity? {
        // An image with no note_id cannot be linked to a note row, so no entity is built and the
        // caller gets null.
        if (noteId == null) {
            return null
        }
        // The ninth argument is left null and the tenth is the fixed state "SYNCHRONIZED";
        // errorCode is not carried over.
        return NoteImageEntity(
            uuid,
            id,
            noteId,
            noteUuid,
            isDeleted,
            createdAt,
            updatedAt,
            url,
            null,
            "SYNCHRONIZED",
        )
    }
}
