/*
 * Maps a crop record from JSON and converts it into a CommonCropEntity for the database layer.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.data.database.entity.CommonCropEntity

data class CommonCropResponse(
  @SerializedName("id") val id: Int,
  @SerializedName("uuid") val uuid: String,
  @SerializedName("name") val name: String,
  @SerializedName("created_at") val createDate: String,
  @SerializedName("updated_at") val updateDate: String,
  @SerializedName("settings") val settings: List<CropSetting>,
) {
  fun toEntity(): CommonCropEntity {
    // Only the first settings entry's data is kept, and an empty settings list passes null to the
    // entity.
    val setting = settings.firstOrNull()?.data
    return CommonCropEntity(uuid, id, name, createDate, updateDate, setting)
  }
}
