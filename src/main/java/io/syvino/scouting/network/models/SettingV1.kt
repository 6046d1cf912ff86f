/*
 * One Gson-mapped setting name paired with a value typed Any.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class SettingV1(
    @SerializedName("setting") val setting: String,
    @SerializedName("value") val value: Any
)
