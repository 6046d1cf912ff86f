/*
 * Gson model pairing a setting name with its raw JSON value; either is null when absent.
 */
package io.syvino.scouting.network.models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class SettingsUser(
    @SerializedName("setting") val setting: String?,
    @SerializedName("value") val value: JsonElement?,
)
