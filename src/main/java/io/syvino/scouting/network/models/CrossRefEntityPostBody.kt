/*
 * Gson request body for posting one field entity, tying a field user id to a folder and season
 * with its source, area and geometry string; only the geometry update time may be null, and
 * timestamps are strings.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class CrossRefEntityPostBody(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("field_user_id")
    val fieldUserId: String,
    @SerializedName("folder_uuid")
    val folderUUID: String,
    @SerializedName("season_id")
    val seasonId: Int,
    @SerializedName("source")
    val source: String,
    @SerializedName("area")
    val area: Double,
    @SerializedName("geom")
    val geom: String,
    @SerializedName("geom_updated_at")
    val geomUpdatedAt: String?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
)
