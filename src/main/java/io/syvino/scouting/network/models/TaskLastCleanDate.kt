package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

/**
 * A server task that computes the last clean dates of a season's fields.
 */
data class TaskLastCleanDate(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("status") val status: String
)
