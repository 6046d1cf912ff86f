/*
 * Gson request bodies for creating and editing a crop; both implement the empty interface
 * CropPostModel, so a caller can accept either through that one type.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

interface CropPostModel {

    data class AddCropModel(
        @SerializedName("uuid") val uuid: String,
        @SerializedName("field_user_season_uuid") val fieldUserSeasonUuid: String,
        @SerializedName("sowing_date") val sowingDate: String?,
        @SerializedName("harvest_date") val harvestDate: String?,
        @SerializedName("crop") val crop: String,
        @SerializedName("source") val source: String,
        @SerializedName("variety") val variety: String?
    ) : CropPostModel

    /**
     * Carries no uuid, season link or source, so an update can change only the dates, crop and
     * variety.
     */
    data class UpdateCropModel(
        @SerializedName("sowing_date") val sowingDate: String?,
        @SerializedName("harvest_date") val harvestDate: String?,
        @SerializedName("crop") val crop: String,
        @SerializedName("variety") val variety: String?
    ) : CropPostModel
}
