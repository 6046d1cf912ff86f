/*
 * Holds one server record tying a field to a season, with Gson mapping snake_case JSON keys onto
 * the properties. toEntity turns it into a local FieldSeasonGroupEntity, using field and season
 * UUIDs that the caller passes in. It also fills defaults: source falls back to "when_add_field",
 * bbox to an empty list, and syncStatus is fixed at "SYNCHRONIZED". lastCleanDate, yieldValue and
 * errorCode are not copied into the entity.
 */
package io.syvino.scouting.network.models

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.syvino.scouting.data.database.entity.FieldSeasonGroupEntity

data class FieldSeasonGroupCrossRef(
    @SerializedName("id") val id: Int,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("field_user_id") val fieldUserId: Int,
    @SerializedName("season_id") val seasonId: Int?,
    @SerializedName("folder_uuid") val folderUuid: String,
    @SerializedName("source") val source: String?,
    @SerializedName("is_deleted") val isDeleted: Boolean,
    @SerializedName("area") val area: Double?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("last_clean_date") val lastCleanDate: FieldLastCleanDate?,
    @SerializedName("bbox") val bbox: List<Double>?,
    @SerializedName("geom_updated_at") val geomUpdatedAt: String?,
    @SerializedName("operations_viewed_at") val operationsViewedAt: String?,
    @SerializedName("country_id") val countryId: Int?,
    @SerializedName("active_pa_info_uuid") val activePaInfoUuid: String?,
    @SerializedName("is_activated") val isActivated: Boolean,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("sharing_code") val sharingCodeId: Int?,
    @SerializedName("yield_value") val yieldValue: Double?,
    @SerializedName("geom") val geom: JsonObject?,
    @SerializedName("centroid") val centroid: Centroid,
    @SerializedName("error_code") val errorCode: String?
){
    // Returns null when the server entry has no season or no area.
    fun toEntity(fieldNewUUID:String, seasonNewUUID:String): FieldSeasonGroupEntity?{
        // Both checks smart-cast seasonId and area from nullable to non-null, so they can fill the
        // entity's parameters directly.
        if (seasonId !=null &&area!=null) {
            // The server id is stored as oldId while uuid is kept. geom.toString() on a null geom
            // gives the text "null", not a Kotlin null.
            return FieldSeasonGroupEntity(uuid = uuid, oldId = id, fieldUserId = fieldUserId, seasonId = seasonId, folderUuid = folderUuid, fieldUuid =fieldNewUUID, seasonUuid = seasonNewUUID,
                source = source ?: "when_add_field", isDeleted = isDeleted, area = area, createdAt = createdAt, updatedAt = updatedAt, bbox = bbox ?: emptyList(),
                geomUpdatedAt = geomUpdatedAt, operationsViewedAt = operationsViewedAt, countryId = countryId, activePaInfoUuid = activePaInfoUuid,
                isActivated = isActivated, isActive = isActive, sharingCodeId = sharingCodeId, geom = geom.toString(), centroid = centroid, syncStatus = "SYNCHRONIZED")
        }
        return null


    }
}
