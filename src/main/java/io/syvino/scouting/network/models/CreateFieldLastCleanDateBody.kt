/*
 * Request body for creating a field record; Gson maps each camelCase property to its snake_case
 * key, and operationsViewedAt is the only nullable member.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class CreateFieldLastCleanDateBody(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("field_user_id") val fieldUserId: Int,
    @SerializedName("season_id") val seasonId: Int,
    @SerializedName("folder_uuid") val folderUuid: String,
    @SerializedName("source") val source: String,
    @SerializedName("is_deleted") val isDeleted: Boolean,
    @SerializedName("geom") val geom: String,
    @SerializedName("operations_viewed_at") val operationsViewedAt: String?
)
