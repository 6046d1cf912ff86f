/*
 * Gson request body for creating a season, written under each annotation's snake_case key.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class CreateSeasonBody(
    @SerializedName("title") val title: String,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("uuid") var uuid: String,
    @SerializedName("is_deleted") val isDeleted: Boolean = false,
    @SerializedName("source_season_id") val sourceSeasonId: String? = null
)
