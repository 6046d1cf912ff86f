/*
 * Gson model of a share code record, which toEntity turns into a ShareCodeEntity for the database.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.data.database.entity.ShareCodeEntity

data class ShareCodeResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("code") val code: String,
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("field_user_season_id") val fieldUserSeasonId: Int?,
    @SerializedName("note_id") val noteId: Int?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("error_code") val errorCode: String?
) {
    /**
     * Passes only id, uuid, code and both timestamps positionally, so meta, fieldUserSeasonId,
     * noteId and errorCode are not stored, and this order must match ShareCodeEntity's
     * constructor.
     */
    fun toEntity(): ShareCodeEntity {
        return ShareCodeEntity(
            id,
            uuid,
            code,
            createdAt,
            updatedAt
        )
    }
}
