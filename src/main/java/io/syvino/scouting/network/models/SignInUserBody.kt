/*
 * Request body carrying the login and password for password sign-in.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class SignInUserBody(
    @SerializedName("login")
    val login: String,
    @SerializedName("password")
    val password: String,
)
