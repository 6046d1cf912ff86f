/*
 * Holds a sharing code as the server returns it, each property bound to its snake_case JSON key
 * through Gson's SerializedName.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

/**
 * The field-user-season, note and glance-file references are all nullable, so a code may carry
 * none, some or all of them.
 */
data class SharingCode(
    @SerializedName("id")
    val id: Long,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("meta")
    val meta: Meta,
    @SerializedName("field_user_season_id")
    val fieldUserSeasonId: Long?,
    @SerializedName("field_user_season_uuid")
    val fieldUserSeasonUuid: String?,
    @SerializedName("note_id")
    val noteId: Long?,
    @SerializedName("note_uuid")
    val noteUuid: String?,
    @SerializedName("glance_file_id")
    val glanceFileId: String?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
)
