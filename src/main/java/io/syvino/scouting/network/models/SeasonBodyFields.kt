/*
 * Gson model carrying only a season id under the season_id key.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class SeasonBodyFields(
    @SerializedName("season_id") val seasonId: Int
)
