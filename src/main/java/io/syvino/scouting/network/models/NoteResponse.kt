/*
 * Holds a note as Gson reads it from JSON, with each property bound to its JSON key by
 * SerializedName, and turns it into a NoteEntity for local storage. The conversion keeps only the
 * fields the entity has and marks the result as already synchronized.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.data.database.entity.NoteEntity

data class NoteResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("field_user_season_uuid")
    val fieldUserSeasonUuid: String?,
    @SerializedName("type")
    val type: String,
    @SerializedName("text")
    val text: String?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("noted_at")
    val notedAt: String?,
    @SerializedName("point")
    val point: Centroid?,
    @SerializedName("color")
    val color: String,
    @SerializedName("units_per_meter")
    val unitsPerMeter: Double?,
    @SerializedName("season_id")
    val seasonId: Int?,
    @SerializedName("images")
    val images: List<NoteImageResponse>,
    @SerializedName("issues")
    val issues: List<IssueResponse>,
    @SerializedName("sharing_code")
    val sharingCodeId: Int?,
    @SerializedName("error_code")
    val errorCode: String?,
) {
    /**
     * Returns null when point or seasonId is missing, so callers get an entity only for notes that
     * have both a location and a season.
     */
    fun toEntity(): NoteEntity? {
        // A missing text becomes an empty string, and syncStatus is fixed to "SYNCHRONIZED" rather
        // than read from the response.
        return if (point != null && seasonId != null) NoteEntity(
            uuid = uuid,
            id = id,
            fieldForeignUuid = fieldUserSeasonUuid!!,
            type = type,
            text = text ?: "",
            createdAt = createdAt,
            updatedAt = updatedAt,
            notedAt = notedAt,
            point = point!!,
            unitsPerMeter = unitsPerMeter,
            seasonId = seasonId,
            color = color,
            syncStatus = "SYNCHRONIZED",
            sharingCodeId = sharingCodeId
        ) else null
    }
}
