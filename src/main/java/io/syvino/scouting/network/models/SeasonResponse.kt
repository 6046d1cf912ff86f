/*
 * Gson model of a season from the server, with a nullable title, timestamps, deletion flag, source
 * season and field links; toEntity turns it into a Room row.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.data.database.entity.SeasonEntity

data class SeasonResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("title") val title: String?,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("is_deleted") val isDeleted: Boolean?,
    @SerializedName("source_season_id") val sourceSeasonId: Int?,
    @SerializedName("fields_users_seasons") val fieldSeasonGroups: List<FieldSeasonGroupCrossRef>?
) {
    /**
     * The server id goes into oldId while uuid stays the key. fieldSeasonGroups is not copied into
     * the entity.
     */
    fun toEntity() = SeasonEntity(
        uuid = uuid,
        oldId = id,
        title = title,
        startDateSeason = startDate,
        endDateSeason = endDate,
        createAt = createdAt,
        updatedAt = updatedAt,
        isDelete = isDeleted,
        sourceSeasonId = sourceSeasonId
    )
}
