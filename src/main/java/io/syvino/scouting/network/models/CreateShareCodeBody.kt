/*
 * Gson request body for creating a share code, keyed by uuid.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class CreateShareCodeBody(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("field_user_season_id") val fieldUserSeasonId: Int?,
    @SerializedName("note_id") val noteId: Int?
)
