/*
 * Gson request body carrying a uuid and a title, each under its annotated key.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class CreateUsersFieldsBody(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("title") val title: String
)
