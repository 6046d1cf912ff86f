/*
 * Room data-access interface over two tables: common_crop, which is read as a flow, by uuid or by
 * name and bulk upserted, and crop, which holds user crops keyed by crop_uuid. Crop rows carry a
 * sync status string and an old numeric id, and several queries split rows by these two columns.
 * The CropData projections build the crop list for one cross reference.
 */
package io.syvino.scouting.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import io.syvino.scouting.data.database.entity.CommonCropEntity
import io.syvino.scouting.data.database.entity.CropEntity
import io.syvino.scouting.data.database.relations.CropData
import kotlinx.coroutines.flow.Flow

@Dao
interface CropDao {
    /**
     * Room emits a new list each time the common_crop table changes, so collectors see rows
     * written by upsertCommonCrops without querying again.
     */
    @Query("SELECT * FROM common_crop")
    fun getAllCommonCrops(): Flow<List<CommonCropEntity>>

    @Query("SELECT * FROM common_crop WHERE common_crop_uuid = :cropUuid")
    suspend fun getCommonCropByUuid(cropUuid: String): CommonCropEntity

    /**
     * Names must match exactly. An empty list yields no rows, and names with no matching row are
     * left out, so the result can be shorter than the input.
     */
    @Query("SELECT * FROM common_crop WHERE common_crop_name IN (:names)")
    suspend fun getCommonCropsByNames(names: List<String>): List<CommonCropEntity>

    @Query("SELECT * FROM crop WHERE crop_uuid = :cropUuid")
    suspend fun getUserCropByUuid(cropUuid: String): CropEntity

    @Query("SELECT * FROM crop")
    suspend fun getAllCrops(): List<CropEntity>

    /**
     * Each alias matches a CropData property name so Room can map the projection, and crop_old_id
     * arrives as cropId. Every crop linked to the cross reference is returned, whatever its sync
     * status.
     */
    @Query("SELECT crop.crop_uuid AS cropUuid, crop.crop_old_id AS cropId, " +
            "crop.crop_name AS cropName, crop.crop_color AS color, " +
            "crop.crop_variety AS variety, crop.crop_harvest_date AS harvestDate, " +
            "crop.crop_sowing_date AS sowingDate FROM crop " +
            "WHERE crop.crop_cross_table_foreign_uuid = :crossUuid")
    suspend fun getCropDataByCrossRefUuid(crossUuid: String): List<CropData>


    /**
     * Uses the same projection as the query above, but drops rows whose crop_sync equals
     * syncStatus and emits again whenever the crop table changes.
     */
    @Query("SELECT crop.crop_uuid AS cropUuid, crop.crop_old_id AS cropId, " +
            "crop.crop_name AS cropName, crop.crop_color AS color, " +
            "crop.crop_variety AS variety, crop.crop_harvest_date AS harvestDate, " +
            "crop.crop_sowing_date AS sowingDate FROM crop " +
            "WHERE crop.crop_cross_table_foreign_uuid = :crossUuid AND crop_sync != :syncStatus")
    fun getCropDataByCrossRefUuidFlow(crossUuid: String, syncStatus: String): Flow<List<CropData>>

    @Query("SELECT crop.crop_old_id FROM crop WHERE crop.crop_uuid = :cropUuid")
    suspend fun getUserCropIdByUuid(cropUuid: String): Int

    @Query("UPDATE crop SET crop_sync = :syncStatus WHERE crop_uuid =:uuid")
    suspend fun updateUserCropSyncStatus(syncStatus: String, uuid: String)

    @Query("DELETE FROM crop WHERE crop.crop_uuid = :uuid")
    suspend fun deleteUserCropByUuid(uuid: String)

    /**
     * Returns uuids only for crops whose old id is set, meaning any value other than -1.
     */
    @Query("SELECT crop_uuid FROM crop WHERE crop_old_id != -1")
    suspend fun getAllMergeCropsUuids(): List<String>

    /**
     * Keeps crops whose sync status differs from the given one; getLocalUserCrops applies the same
     * filter but returns whole rows.
     */
    @Query("SELECT crop_uuid FROM crop WHERE crop_sync != :syncStatus")
    suspend fun getAllLocalCropsUuids(syncStatus: String): List<String>

    @Query("DELETE FROM crop WHERE crop_uuid IN (:cropsUuids)")
    suspend fun deleteCropsByUuids(cropsUuids: List<String>)

    @Query("SELECT * FROM crop WHERE crop.crop_sync != :syncStatus")
    suspend fun getLocalUserCrops(syncStatus: String): List<CropEntity>

    @Upsert
    suspend fun upsertUserCrop(cropEntity: CropEntity)

    /**
     * With IGNORE, a row whose primary key already exists is skipped and the stored row is kept,
     * whereas upsertUserCrop overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUserCrops(cropEntities: List<CropEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUserCrop(cropEntity: CropEntity)

    @Upsert
    suspend fun upsertCommonCrops(commonCropEntities: List<CommonCropEntity>)
}
