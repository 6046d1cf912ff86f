/*
 * Gson-mapped setting record whose payload stays an untyped JsonElement, read from the JSON key
 * data into dataResponse.
 */
package io.syvino.scouting.network.models

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class SettingResponse(
    val id: Int,
    @SerializedName("user_id") val userId: Int,
    val setting: String,
    @SerializedName("data") val dataResponse: JsonElement,
    @SerializedName("updated_at") val updatedAt: String
)
