/*
 * Gson model for a server field-user record, mapping snake_case JSON keys onto properties; it
 * holds data and has no methods.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class FieldUser(
    @SerializedName("id") val id: Long,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("title") val title: String,
    @SerializedName("index_number") val indexNumber: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String
)
