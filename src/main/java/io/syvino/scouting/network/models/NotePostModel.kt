/*
 * Defines the JSON bodies sent to create or edit a note, with field keys set by @SerializedName
 * for Gson. Both nested data classes implement the empty NotePostModel interface, so code can
 * accept either body as one type. The edit body keeps the note UUID, owner, text, point, color and
 * season, but drops type and created_at.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

interface NotePostModel {
    /**
     * Body for a new note; it carries the note type and creation time, which the server receives
     * only here.
     */
    data class AddNoteModel(
        @SerializedName("uuid")
        val noteUuid: String,
        @SerializedName("field_user_season_uuid")
        val fieldUserSeasonUuid: String,
        @SerializedName("type")
        val noteType: String,
        @SerializedName("text")
        val noteText: String,
        @SerializedName("created_at")
        val createdAt: String,
        @SerializedName("point")
        val point: Centroid,
        @SerializedName("color")
        val color: String,
        @SerializedName("season_id")
        val seasonId: Int,
    ) : NotePostModel

    /**
     * Body for changing an existing note, matched by uuid; type and created_at cannot be sent
     * through it.
     */
    data class EditNoteModel(
        @SerializedName("uuid")
        val noteUuid: String,
        @SerializedName("field_user_season_uuid")
        val fieldUserSeasonUuid: String,
        @SerializedName("text")
        val noteText: String,
        @SerializedName("point")
        val point: Centroid,
        @SerializedName("color")
        val color: String,
        @SerializedName("season_id")
        val seasonId: Int,
    ) : NotePostModel
}
