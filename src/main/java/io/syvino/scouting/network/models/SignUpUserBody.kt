/*
 * Sign-up request body; created_from defaults to "mobile", while temp_user_token has no default
 * and must be passed, even as null.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class SignUpUserBody(
    @SerializedName("login")
    val login: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("created_from")
    val crateFrom: String = "mobile",
    @SerializedName("temp_user_token")
    val tempUserToken: String?,
)
