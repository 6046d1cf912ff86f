/*
 * Gson request body naming a season UUID, with the force flag defaulting to true.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class LastCleanDateCheckBody(
    @SerializedName("season_uuid")
    val seasonUUid: String,
    @SerializedName("force")
    val type: Boolean = true
)
