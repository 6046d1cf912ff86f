/*
 * Request body wrapping a list of settings under the settings key.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class UserSettingsBody(
    @SerializedName("settings") val settings: List<SettingV1>
)
