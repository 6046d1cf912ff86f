/*
 * Gson request body carrying only the username of the account to delete.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class DeleteUserBody(
    @SerializedName("username")
    val userName: String
)
