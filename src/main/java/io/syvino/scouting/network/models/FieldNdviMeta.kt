/*
 * Models NDVI statistics for one field image as Gson reads them from JSON, and turns them into a
 * database row. The mapping yields a row only when all five nullable values are set.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName
import io.syvino.scouting.data.database.entity.NdviMetaEntity

data class FieldNdviMeta(
    @SerializedName("uuid")
    val uuid: String?,

    @SerializedName("source_id")
    val sourceId: String,

    @SerializedName("date")
    val date: String,

    @SerializedName("clean_percent")
    val cleanPercent: Double?,

    @SerializedName("min")
    val ndviMin: Double?,

    @SerializedName("max")
    val ndviMax: Double?,

    @SerializedName("avg")
    val ndviAvg: Double?
) {
    // Returns null unless the uuid and every NDVI value are present
    fun toEntity(crossRefUuid: String): NdviMetaEntity? {
        // The check also covers cleanPercent, and it smart-casts the nullable values to non-null
        // types for the constructor.
        if (uuid != null && cleanPercent != null && ndviMin != null && ndviMax != null && ndviAvg != null) {
            // The caller supplies crossRefUuid rather than the JSON, and it goes in second, right
            // after uuid.
            return NdviMetaEntity(
                uuid,
                crossRefUuid,
                sourceId,
                date,
                cleanPercent,
                ndviMin,
                ndviMax,
                ndviAvg
            )
        }
        return null
    }
}
