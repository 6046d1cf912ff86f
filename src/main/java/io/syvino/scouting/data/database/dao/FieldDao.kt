/*
 * Reads and writes the local Room tables for fields and their per-season cross-references, joining
 * in crops and the last clean-date NDVI statistics as each screen needs. Most reads join field to
 * cross_reference on cross_reference_field_uuid, so a field only appears through a
 * cross-reference, and LEFT JOINs keep rows that have no crop or clean-date data, with those
 * columns null. A status string is passed into many queries and rows whose sync column equals it
 * are filtered out. Flow-returning queries re-emit when the tables they read change, suspend ones
 * run once, and the two plain functions block their caller.
 */
package io.syvino.scouting.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import androidx.room.Upsert

import io.syvino.scouting.data.database.converters.CentroidConverter
import io.syvino.scouting.data.database.entity.FieldEntity
import io.syvino.scouting.data.database.relations.CrossEntityForUpload
import io.syvino.scouting.data.database.relations.FieldData
import io.syvino.scouting.data.database.relations.FieldForUpload
import io.syvino.scouting.data.database.relations.FieldWithAllDataBbox
import io.syvino.scouting.data.database.relations.FieldWithCropData
import io.syvino.scouting.data.database.relations.FieldWithGeometry
import io.syvino.scouting.data.database.relations.FieldsWithBbox
import io.syvino.scouting.data.database.relations.FieldsWithLabel
import io.syvino.scouting.data.database.relations.FieldsWithLabelAndCrop
import io.syvino.scouting.data.database.relations.NdviMinMaxSTDData
import io.syvino.scouting.data.database.relations.RequestCleanDateData
import io.syvino.scouting.data.database.relations.SeasonAverageNdviData
import io.syvino.scouting.data.database.relations.SelectFieldData
import io.syvino.scouting.datamanager.models.FieldModel
import io.syvino.scouting.network.models.Centroid

import kotlinx.coroutines.flow.Flow

/**
 * Room generates the implementation; each method maps its SQL column aliases onto the named result
 * type's properties, so renaming an alias breaks that mapping.
 */
@Dao
interface FieldDao {

    @Query(
        "SELECT field.field_uuid AS fieldUuid, field.field_title AS fieldName, cross_reference.cross_reference_uuid AS crossRefUuid FROM field JOIN cross_reference ON cross_reference.cross_reference_field_uuid = field.field_uuid WHERE cross_reference.cross_reference_uuid = :crossRefUuid"
    )
    /**
     * Despite the name, the lookup key is the cross-reference uuid, not the field uuid, and it
     * returns the same columns as getFieldModelByCrossUuid.
     */
    suspend fun getFieldModelByUuid(crossRefUuid: String): FieldModel

    //get field main data in a list
    @Query(
        "SELECT field.field_title AS fieldName,field.field_uuid AS fieldUuid,cross_reference.cross_reference_area AS fieldArea,cross_reference.cross_reference_uuid AS crossRefUuid, cross_reference.cross_reference_geom AS fieldGeom, field_last_clean_date.source_id AS sourceId, field_last_clean_date.date AS lastCleanDate FROM field JOIN cross_reference ON cross_reference.cross_reference_field_uuid = field.field_uuid LEFT JOIN field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_season_uuid = :seasonUuid AND cross_reference.cross_reference_folder_uuid IN (:folderUuids) "
    )
    /**
     * The inner join drops fields with no cross-reference in the season, while the LEFT JOIN keeps
     * fields without a clean date, leaving sourceId and lastCleanDate null. An empty folderUuids
     * list expands to IN (), which matches nothing.
     */
    suspend fun getSelectFields(seasonUuid: String, folderUuids: List<String>): List<SelectFieldData>

    @Query(
        "SELECT field.*,cross_reference.cross_reference_bbox AS bbox,cross_reference_folder_uuid AS groupUUID, field_last_clean_date.date AS lastCleanDate, field_last_clean_date.source_id AS lastCleanSourceId, cross_reference.cross_reference_uuid AS crossRefUUID, cross_reference.cross_reference_geom AS geom FROM field JOIN cross_reference ON field.field_uuid = cross_reference.cross_reference_field_uuid LEFT JOIN field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_season_uuid = :selectedSeasonUUId AND cross_reference.cross_reference_folder_uuid IN (:folderUuids) AND cross_reference.cross_reference_sync != :status ORDER BY field.field_uuid "
    )
    /**
     * Cross-references whose sync equals status are skipped; `!=` also skips rows whose sync is
     * NULL. ORDER BY field_uuid keeps rows for the same field next to each other.
     */
    suspend fun getFieldsWithLabel(
        selectedSeasonUUId: String,
        status: String,
        folderUuids: List<String>
    ): List<FieldsWithLabel>

    @Query(
        "SELECT field.*,cross_reference.cross_reference_bbox AS bbox,cross_reference_folder_uuid AS groupUUID, cross_reference_area AS areaField,field_last_clean_date.ndvi_avg AS ndviAvg, field_last_clean_date.ndvi_std AS ndviStd, field_last_clean_date.date AS lastCleanDate, field_last_clean_date.source_id AS lastCleanSourceID, cross_reference.cross_reference_uuid AS crossRefUUID, cross_reference.cross_reference_geom AS geom,field.field_created_at AS createAt,cross_reference.cross_reference_centroid AS centroid,filtered_crop.* FROM field JOIN cross_reference ON field.field_uuid = cross_reference.cross_reference_field_uuid LEFT JOIN field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid LEFT JOIN (SELECT * FROM crop WHERE crop.crop_sync != :status) AS filtered_crop ON filtered_crop.crop_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_season_uuid = :selectedSeasonUUId AND cross_reference.cross_reference_sync != :status ORDER BY field.field_uuid"
    )
    /**
     * Unlike getFieldsWithLabel there is no folder filter. The crop subquery drops crops whose
     * sync equals status before joining, so a cross-reference with two remaining crops yields two
     * rows, and one with none yields one row with null crop columns.
     */
    suspend fun getFieldsWithLabelAndCrop(
        selectedSeasonUUId: String,
        status: String
    ): List<FieldsWithLabelAndCrop>

    //get min and max NDVI standard deviation in a season
    @Query(
        "SELECT MIN(field_last_clean_date.ndvi_std) AS minNdviStd, MAX(field_last_clean_date.ndvi_std) AS maxNdviStd FROM field_last_clean_date JOIN cross_reference ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_season_uuid = :selectedSeasonUUId"
    )
    /**
     * MIN and MAX ignore null ndvi_std values. With no matching rows the aggregate still returns
     * one row, with both values null.
     */
    suspend fun getMinMaxSeasonNdviStd(selectedSeasonUUId: String): NdviMinMaxSTDData

    //Get season average minimum and maximum NDVI
    @Query(
        "SELECT SUM(field_last_clean_date.ndvi_max) / COUNT(field_last_clean_date.ndvi_max) AS seasonAverageNdviMax, SUM(field_last_clean_date.ndvi_min) / COUNT(field_last_clean_date.ndvi_min) AS seasonAverageNdviMin FROM field_last_clean_date JOIN cross_reference ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_season_uuid = :selectedSeasonUUId"
    )
    /**
     * SUM divided by COUNT of the same column averages only the non-null values. For example,
     * ndvi_max values 0.8, 0.6 and null give 1.4 / 2 = 0.7. With no rows the division is NULL / 0,
     * which SQLite returns as null.
     */
    suspend fun getSeasonAverageNdvi(selectedSeasonUUId: String): SeasonAverageNdviData?


    @Query("SELECT COUNT(*) FROM field JOIN cross_reference ON field.field_uuid = cross_reference.cross_reference_field_uuid WHERE cross_reference.cross_reference_season_uuid =:selectedSeasonUUId AND cross_reference.cross_reference_folder_uuid IN (:folderUuids) ")
    suspend fun getFieldCount(selectedSeasonUUId: String, folderUuids: List<String>): Int


    /**
     * Returns field_old_id only while field_sync equals syncStatus exactly; a different status or
     * an unknown uuid gives null.
     */
    @Query("SELECT field_old_id FROM field WHERE field_uuid = :fieldUUID AND field_sync = :syncStatus")
    suspend fun getUserFieldSyncIdByUuid(fieldUUID: String, syncStatus: String): Int?

    @Query("SELECT field_uuid FROM field WHERE field_old_id = :fieldId")
    suspend fun getFieldUuidById(fieldId: Int): String?


    @Query("SELECT field.field_title AS fieldName, field.field_old_id AS fieldId,field.field_uuid AS fieldUuid,cross_reference.cross_reference_area AS fieldArea,cross_reference.cross_reference_geom AS fieldGeom, cross_reference.cross_reference_uuid AS crossRefUuid, cross_reference.cross_reference_old_id AS crossRefId, cross_reference.cross_reference_old_id AS crossRefId, cross_reference.cross_reference_bbox AS crossRefBbox, cross_reference.cross_reference_centroid AS centroid, cross_reference.cross_reference_sharing_code AS sharingCodeId, field_last_clean_date.source_id AS lastCleanSourceId FROM field JOIN cross_reference ON cross_reference.cross_reference_field_uuid = field.field_uuid LEFT JOIN field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_uuid = :selectedFieldCrossRefUUId ")
    fun getFieldDataByCrossRefUuidFlow(selectedFieldCrossRefUUId: String): Flow<FieldData?>

    /**
     * The converter is scoped to this method only, so it turns the stored centroid column into a
     * Centroid here but not in other queries that select centroid.
     */
    @TypeConverters(CentroidConverter::class)
    @Query("SELECT cross_reference.cross_reference_centroid AS centroid FROM cross_reference  WHERE cross_reference.cross_reference_uuid = :selectedFieldCrossRefUUId ")
    suspend fun getFieldCentroidByUuid(selectedFieldCrossRefUUId: String): Centroid

    @Query(
        "SELECT field.field_uuid AS fieldUuid, field.field_title AS fieldName, cross_reference.cross_reference_uuid AS crossRefUuid " +
                "FROM cross_reference " +
                "JOIN field ON field.field_uuid = cross_reference.cross_reference_field_uuid " +
                "WHERE cross_reference.cross_reference_uuid = :crossRefUuid"
    )
    /**
     * Same columns and filter as getFieldModelByUuid, starting the join from cross_reference
     * instead of field.
     */
    suspend fun getFieldModelByCrossUuid(crossRefUuid: String): FieldModel

    @Query(
        "SELECT field.*, cross_reference.cross_reference_bbox AS bbox, cross_reference.cross_reference_area AS areaField, cross_reference.cross_reference_folder_uuid AS groupUUID,cross_reference.cross_reference_geom_updated_at AS geomUpdatedAt, filtered_crop.crop_uuid AS crop_uuid,filtered_crop.crop_cross_table_foreign_uuid AS crop_fieldForeignUuid,filtered_crop.crop_old_id AS crop_oldId, filtered_crop.crop_sowing_date AS crop_sowingDate, filtered_crop.crop_harvest_date AS crop_harvestDate,filtered_crop.crop_name AS crop_cropName, filtered_crop.crop_variety AS crop_variety, filtered_crop.crop_yield_value AS crop_yieldValue,filtered_crop.crop_yield_units AS crop_yieldValueUnits, filtered_crop.crop_created_at AS crop_createdAt, filtered_crop.crop_updated_at AS crop_updatedAt,filtered_crop.crop_deleted_at AS crop_isDeleted, filtered_crop.crop_source AS crop_source, filtered_crop.crop_color AS crop_color,filtered_crop.crop_sync AS crop_syncStatus, field_last_clean_date.date AS lastCleanDate, field_last_clean_date.source_id AS lastCleanSourceID FROM field JOIN cross_reference ON field.field_uuid = cross_reference.cross_reference_field_uuid LEFT JOIN field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid LEFT JOIN (SELECT * FROM crop WHERE crop.crop_sync != :status) AS filtered_crop ON filtered_crop.crop_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_sync != :status GROUP BY field.field_uuid"
    )
    /**
     * Covers all seasons. GROUP BY field_uuid collapses each field to one row even when it has
     * several cross-references or crops, and the query does not fix which of them supplies the
     * bbox, area or crop columns. Crop columns are renamed with a crop_ prefix, which the result
     * type's crop fields must match.
     */
    fun getFieldsWithBboxFlow(status: String): Flow<List<FieldWithAllDataBbox>>

    @Query(
        "SELECT field.*, cross_reference.cross_reference_bbox AS bbox, cross_reference.cross_reference_area AS areaField, cross_reference.cross_reference_folder_uuid AS groupUUID, filtered_crop.crop_uuid AS crop_uuid,filtered_crop.crop_cross_table_foreign_uuid AS crop_fieldForeignUuid,filtered_crop.crop_old_id AS crop_oldId, filtered_crop.crop_sowing_date AS crop_sowingDate, filtered_crop.crop_harvest_date AS crop_harvestDate,filtered_crop.crop_name AS crop_cropName, filtered_crop.crop_variety AS crop_variety, filtered_crop.crop_yield_value AS crop_yieldValue,filtered_crop.crop_yield_units AS crop_yieldValueUnits, filtered_crop.crop_created_at AS crop_createdAt, filtered_crop.crop_updated_at AS crop_updatedAt,filtered_crop.crop_deleted_at AS crop_isDeleted, filtered_crop.crop_source AS crop_source, filtered_crop.crop_color AS crop_color,filtered_crop.crop_sync AS crop_syncStatus FROM field JOIN cross_reference ON field.field_uuid = cross_reference.cross_reference_field_uuid LEFT JOIN (SELECT * FROM crop WHERE crop.crop_sync != :status) AS filtered_crop ON filtered_crop.crop_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference.cross_reference_sync != :status AND cross_reference.cross_reference_season_uuid == :seasonUUID GROUP BY field.field_uuid"
    )
    /**
     * Same shape as getFieldsWithBboxFlow but limited to one season and without the clean-date
     * join or geomUpdatedAt. `==` is SQLite's equality and behaves as `=`.
     */
    fun getFieldsWithBboxBySeasonFlow(
        status: String,
        seasonUUID: String
    ): Flow<List<FieldWithAllDataBbox>>

    /**
     * Neither suspend nor Flow, so it runs on the calling thread. Room's default configuration
     * rejects that on the main thread. It returns null when the cross-reference is missing,
     * belongs to another season, or has sync equal to status.
     */
    @Query("SELECT cross_reference.cross_reference_bbox AS bbox, cross_reference_folder_uuid AS groupUUID FROM field JOIN cross_reference ON cross_reference.cross_reference_field_uuid = field.field_uuid WHERE cross_reference.cross_reference_uuid = :crossUuid AND cross_reference.cross_reference_sync != :status AND cross_reference.cross_reference_season_uuid == :seasonUUID")
    fun getFieldBboxByCrossUUID(
        crossUuid: String,
        status: String,
        seasonUUID: String
    ): FieldsWithBbox?

    @Upsert
    suspend fun upsertField(field: FieldEntity)

    /**
     * The list form of upsertField; Room applies the whole list in one transaction.
     */
    @Upsert
    suspend fun upsertFields(field: List<FieldEntity>)

    /**
     * Reads cross_reference alone with no sync filter; uuids that are not found are left out, so
     * the result can be shorter than the input.
     */
    @Query("SELECT cross_reference.cross_reference_uuid AS crossRefUuid, cross_reference.cross_reference_field_id AS fieldId, cross_reference.cross_reference_season_id AS seasonId, cross_reference.cross_reference_folder_uuid AS folderUuid, cross_reference.cross_reference_source AS source, cross_reference.cross_reference_geom AS geom  FROM cross_reference WHERE cross_reference.cross_reference_uuid IN (:crossRefUuids)")
    suspend fun getFieldCleanDateRequestData(crossRefUuids: List<String>): List<RequestCleanDateData>


    /**
     * Keyed by field uuid, so a field with several cross-references that are not excluded by
     * status returns one row per cross-reference. This blocking call must run off the main thread,
     * as getFieldBboxByCrossUUID does.
     */
    @Query("SELECT field.field_uuid AS fieldUUID, field.field_title AS fieldName, field.field_index_number AS indexNumber, cross_reference.cross_reference_bbox AS bbox, cross_reference.cross_reference_geom AS geom, cross_reference.cross_reference_area AS areaField, cross_reference.cross_reference_created_at AS createAt FROM field JOIN cross_reference ON field.field_uuid = cross_reference.cross_reference_field_uuid WHERE field.field_uuid IN (:keys) AND cross_reference.cross_reference_sync != :status ")
    fun getFieldsDataFromUUIDs(
        status: String,
        keys: Set<String>
    ): List<FieldWithGeometry>

    /**
     * Changes only the field row; the cross-reference sync column is set separately through
     * updateCrossRefSyncStatus.
     */
    @Query("UPDATE field SET field_sync = :syncStatus WHERE field.field_uuid = :fieldUUID")
    suspend fun updateFieldSyncStatus(syncStatus: String, fieldUUID: String)

    /**
     * The subquery resolves the field uuid through the cross-reference. If that cross-reference
     * does not exist, the IN set is empty and no field changes.
     */
    @Query("UPDATE field SET field_sync = :syncStatus WHERE field_uuid IN ( SELECT cross_reference_field_uuid  FROM cross_reference  WHERE cross_reference_uuid = :crossRefUuid )")
    suspend fun updateFieldSyncStatusByCrossRefUuid(syncStatus: String, crossRefUuid: String)


    /**
     * Sets the sync status of one cross-reference only; its field row keeps its own field_sync.
     */
    @Query("UPDATE cross_reference SET cross_reference_sync =:syncStatus WHERE cross_reference.cross_reference_uuid = :crossRefUUID")
    suspend fun updateCrossRefSyncStatus(syncStatus: String, crossRefUUID: String)

    /**
     * Deletes by cross_reference_old_id and touches only cross_reference; the field row stays in
     * the table.
     */
    @Query("DELETE FROM cross_reference WHERE cross_reference_old_id = :crossRefId")
    suspend fun deleteField(crossRefId: Int)


    /**
     * Same as deleteField but keyed by uuid, which works for cross-references that have no old id.
     */
    @Query("DELETE FROM cross_reference WHERE cross_reference_uuid = :crossRefUUID")
    suspend fun deleteCrossReferenceFieldByUUDI(crossRefUUID: String)

    //fields with their crop and last clean date, excluding the given sync status
    @Query("SELECT field.field_title AS fieldName,cross_reference.cross_reference_area AS fieldArea,cross_reference.cross_reference_uuid AS crossRefUuid, cross_reference.cross_reference_old_id AS crossRefId, cross_reference.cross_reference_folder_uuid AS folderUuid, cross_reference.cross_reference_season_uuid AS seasonUuid, cross_reference.cross_reference_geom AS fieldGeom, synced_crops.crop_name AS cropName, synced_crops.crop_uuid AS cropUuid, synced_crops.crop_yield_value AS yield, synced_crops.crop_harvest_date AS harvestDate, synced_crops.crop_sowing_date AS sowingDate, synced_crops.crop_color AS cropColor, field_last_clean_date.ndvi_avg AS ndviAvg, field_last_clean_date.ndvi_max AS ndviMax, field_last_clean_date.ndvi_min AS ndviMin, field_last_clean_date.ndvi_std AS ndviSTD, field_last_clean_date.source_id AS sourceId, field_last_clean_date.date AS lastCleanDate FROM field JOIN cross_reference ON cross_reference.cross_reference_field_uuid = field.field_uuid LEFT JOIN (SELECT * FROM crop WHERE crop_sync != :status) AS synced_crops ON synced_crops.crop_cross_table_foreign_uuid = cross_reference.cross_reference_uuid LEFT JOIN field_last_clean_date ON field_last_clean_date.last_clean_cross_table_foreign_uuid = cross_reference.cross_reference_uuid WHERE cross_reference_sync != :status")
    fun getAllCropsWithFieldsFlow(status: String): Flow<List<FieldWithCropData>>

    /**
     * Returns every cross-reference whose sync differs from syncStatus, so the caller passes the
     * status to exclude. Rows with NULL sync are also left out by `!=`.
     */
    @Query("SELECT cross_reference.cross_reference_uuid AS crossRefUuid,cross_reference.cross_reference_field_uuid AS crossFieldUuid, cross_reference.cross_reference_old_id AS crossRefId, cross_reference.cross_reference_folder_uuid AS folderUuid, cross_reference.cross_reference_season_id AS seasonId, cross_reference.cross_reference_area AS area, cross_reference.cross_reference_geom AS geom, cross_reference.cross_reference_source AS source, cross_reference.cross_reference_geom_updated_at AS geomUpdate, cross_reference.cross_reference_created_at AS createdAt, cross_reference.cross_reference_updated_at AS updatedAt, cross_reference.cross_reference_sync AS syncStatus FROM cross_reference WHERE cross_reference_sync != :syncStatus")
    suspend fun getCrossRefForUpload(syncStatus: String): List<CrossEntityForUpload>

    /**
     * Same rule as getCrossRefForUpload, applied to field rows through field_sync.
     */
    @Query("SELECT field.field_uuid AS fieldUuid, field.field_title AS fieldName, field.field_old_id AS fieldId, field.field_sync AS fieldSyncStatus FROM field WHERE field.field_sync != :status")
    suspend fun getFieldsForUpload(status: String): List<FieldForUpload>

    /**
     * Renames the field and sets its sync status in one statement. The returned count is 0 when no
     * field has that uuid.
     */
    @Query("UPDATE field SET field_title = :newFieldName, field_sync = :syncStatus WHERE field_uuid = :fieldUUID")
    suspend fun updateFieldNameWithSync(
        newFieldName: String,
        syncStatus: String,
        fieldUUID: String
    ): Int

    /**
     * Renames without touching field_sync and returns the number of updated rows.
     */
    @Query("UPDATE field SET field_title = :newFieldName WHERE field_uuid = :fieldUUID")
    suspend fun updateFieldNameByUUID(newFieldName: String, fieldUUID: String): Int

    /**
     * Keyed by field_old_id, so it can rename several rows if they share that id. No count is
     * returned.
     */
    @Query("UPDATE field SET field_title = :newFieldName WHERE field_old_id = :fieldId")
    suspend fun updateFieldName(newFieldName: String, fieldId: Int)


    /**
     * Removes field rows only; cross_reference rows that point at them are not deleted by this
     * statement.
     */
    @Query("DELETE FROM field WHERE field_uuid IN (:fieldUuids)")
    suspend fun deleteFieldsByUuids(fieldUuids: List<String>)

    /**
     * Selects every field whose field_old_id is not -1.
     */
    @Query("SELECT field_uuid FROM field WHERE field_old_id != -1")
    suspend fun getAllMergeFieldsUuids(): List<String>

    /**
     * Returns uuids of every field whose field_sync differs from syncStatus.
     */
    @Query("SELECT field_uuid FROM field WHERE field_sync != :syncStatus")
    suspend fun getAllLocalFieldsUuids(syncStatus: String): List<String>

    /**
     * Matches uuid and status exactly, so the result is 0 for an unknown uuid or another status,
     * and 1 for a single match.
     */
    @Query("SELECT COUNT(*) FROM cross_reference WHERE cross_reference.cross_reference_uuid = :uuid AND cross_reference.cross_reference_sync = :status ")
    suspend fun countCrossRefSynchronized(uuid: String, status: String): Int

    /**
     * IGNORE leaves an existing row with the same key unchanged, unlike upsertField, which
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertField(field: FieldEntity)

    /**
     * Returns null when no cross-reference has that uuid or when its old id is null.
     */
    @Query("SELECT cross_reference.cross_reference_old_id FROM cross_reference  WHERE cross_reference.cross_reference_uuid = :crossUuid ")
    suspend fun getCrossRefIdByCrossRefUuid(crossUuid: String): Int?


    @Query("SELECT cross_reference.cross_reference_uuid FROM cross_reference  WHERE cross_reference.cross_reference_old_id = :crossId")
    suspend fun getCrossRefUuidByCrossRefId(crossId: Int): String

    /**
     * If several cross-references point at the field, only the first row is returned and the query
     * sets no order; null means none exist.
     */
    @Query("SELECT cross_reference.cross_reference_uuid FROM cross_reference JOIN field ON field.field_uuid = cross_reference.cross_reference_field_uuid WHERE field_uuid = :fieldUuid ")
    suspend fun getCrossRefByFieldUuid(fieldUuid: String): String?


}
