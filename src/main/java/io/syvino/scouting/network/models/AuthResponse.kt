/*
 * Gson model of an auth reply; every field is nullable because Gson can leave missing JSON keys
 * null.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("token")
    val accessToken: String?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("created_at")
    val crateAtUser: String?,
    @SerializedName("error_code")
    val errorStatus: String?
)
