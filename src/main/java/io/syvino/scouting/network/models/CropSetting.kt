/*
 * Gson-mapped record of one named setting attached to a crop, with its data string and creation
 * and update timestamps kept as strings.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class CropSetting(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("crop_id")
    val cropId: Int,
    @SerializedName("setting")
    val setting: String,
    @SerializedName("data")
    val data: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
