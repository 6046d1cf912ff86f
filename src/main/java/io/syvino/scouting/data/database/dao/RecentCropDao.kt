/*
 * Room DAO for crop names recently used on a cross reference. It bulk-inserts them and reads them
 * back once or as a Flow.
 */
package io.syvino.scouting.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.syvino.scouting.data.database.entity.RecentCropEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentCropDao {

    /**
     * REPLACE deletes a conflicting row and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecentCrops(recentCrops: List<RecentCropEntity>)

    @Query("SELECT * FROM recent_crops WHERE cross_reference_uuid = :crossRefUuid")
    suspend fun getRecentCropsByCrossRef(crossRefUuid: String): List<RecentCropEntity>

    @Query("SELECT recent_crops.crop_name FROM recent_crops WHERE recent_crops.cross_reference_uuid = :crossRefUuid")
    fun getRecentCropsNamesByCrossRefFlow(crossRefUuid: String): Flow<List<String>?>
}
