/*
 * Gson model of a social-login reply, with the same fields as AuthResponse plus the user's email,
 * all nullable.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class AuthSocialResponse(
    @SerializedName("token")
    val accessToken: String?,
    @SerializedName("user_id")
    val userId: Int?,
    @SerializedName("created_at")
    val crateAtUser: String?,
    @SerializedName("error_code")
    val errorStatus: String?,
    @SerializedName("email")
    val email: String?
)
