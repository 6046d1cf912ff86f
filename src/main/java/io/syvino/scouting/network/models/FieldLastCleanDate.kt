package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

import io.syvino.scouting.data.database.entity.FieldLastCleanDateEntity

/**
 * Represents the data of the FieldLastCleanDate API response.
 *
 * @property uuid Unique identifier of the record (required for storage but nullable for decoding).
 * @property sourceId The source identifier.
 * @property date The date of the record.
 * @property cleanPercent The clean percentage of the field.
 * @property ndviMin The minimum NDVI value for the field.
 * @property ndviMax The maximum NDVI value for the field.
 * @property ndviAvg The average NDVI value for the field.
 * @property ndviStd The standard deviation of the NDVI values across the field.
 * @property updatedAt The timestamp indicating when the data was last updated.
 */
data class FieldLastCleanDate(
    @SerializedName("uuid")
    val uuid: String?,
    @SerializedName("source_id")
    val sourceId: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("clean_percent")
    val cleanPercent: Double?,
    @SerializedName("ndvi_min")
    val ndviMin: Double?,
    @SerializedName("ndvi_max")
    val ndviMax: Double?,
    @SerializedName("ndvi_avg")
    val ndviAvg: Double?,
    @SerializedName("ndvi_std")
    val ndviStd: Double?,
    @SerializedName("updated_at")
    val updatedAt: String?
) {
    /**
     * Converts this network response to a database entity.
     *
     * @param crossRefUuid The UUID of the field location cross-reference
     * @return FieldLastCleanDateEntity for storage, or null if uuid, cleanPercent,
     * any NDVI value or updatedAt is null
     */
    fun toEntity(crossRefUuid: String): FieldLastCleanDateEntity? =
        FieldLastCleanDateEntity(
            uuid = uuid ?: return null,
            fieldForeignUuid = crossRefUuid,
            sourceId = sourceId,
            date = date,
            cleanPercent = cleanPercent ?: return null,
            ndviMin = ndviMin ?: return null,
            ndviMax = ndviMax ?: return null,
            ndviAvg = ndviAvg ?: return null,
            ndviStd = ndviStd ?: return null,
            updatedAt = updatedAt ?: return null
        )
}
