/*
 * Request body pairing the device's Firebase messaging token with its timezone.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class UserDeviceBody(
    @SerializedName("firebase_token") val firebaseToken: String,
    @SerializedName("timezone") val timezone: String
)
