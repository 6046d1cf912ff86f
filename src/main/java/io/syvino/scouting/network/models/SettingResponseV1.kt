/*
 * Gson wrapper holding the list of setting entries under settings.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class SettingResponseV1(
    @SerializedName("settings") val settings: List<SettingV1>
)
