/*
 * Gson model of the user: a numeric id and a nullable username and email.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class UserDataResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("username") val username: String?,
    @SerializedName("email") val email: String?
)
