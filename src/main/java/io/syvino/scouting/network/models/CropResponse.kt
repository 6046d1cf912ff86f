/*
 * Gson reads a crop record from the server into CropResponse, and toEntity turns it into a
 * CropEntity for the local database, attaching the caller's field uuid and marking the row as
 * synchronized.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.data.database.entity.CropEntity

data class CropResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("field_user_season_id") val fieldUserSeasonId: Int?,
    @SerializedName("sowing_date") val sowingDate: String?,
    @SerializedName("harvest_date") val harvestDate: String?,
    @SerializedName("crop") val crop: String,
    @SerializedName("variety") val variety: String?,
    @SerializedName("yield_value") val yieldValue: Double?,
    @SerializedName("yield_value_units") val yieldValueUnits: String?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("is_deleted") val isDeleted: Boolean,
    @SerializedName("source") val source: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("error_code") val errorCode: String?
) {
    /**
     * The response carries only a numeric field_user_season_id, which is not passed on here, so
     * the local foreign uuid must come from the caller.
     */
    fun toEntity(fieldForeignUuid: String) : CropEntity {
        // Arguments are positional, so their order must match CropEntity's constructor; a null
        // color becomes "#003366", and the status is always "SYNCHRONIZED".
        return CropEntity(
            this.uuid,
            fieldForeignUuid,
            this.id,
            sowingDate,
            harvestDate,
            crop,
            variety,
            yieldValue,
            yieldValueUnits,
            createdAt,
            updatedAt,
            isDeleted,
            source,
            color ?: "#003366",
            "SYNCHRONIZED"
        )
    }
}
