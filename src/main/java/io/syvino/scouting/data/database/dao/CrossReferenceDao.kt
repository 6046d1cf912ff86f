/*
 * Room data-access interface for the cross_reference table, whose rows map to
 * FieldSeasonGroupEntity. It reads rows by season, inserts or upserts them, deletes them by uuid
 * and computes the row count and total area. It also selects uuids by old id or by sync status, in
 * the same way CropDao does for crops.
 */
package io.syvino.scouting.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Upsert
import io.syvino.scouting.data.database.entity.FieldSeasonGroupEntity
import io.syvino.scouting.data.database.relations.CrossReferenceGeomInfo

@Dao
interface CrossReferenceDao {
    @Query("SELECT * FROM cross_reference WHERE cross_reference_season_uuid= :seasonUUID")
    suspend fun getAllCrossBySeasonUUID(seasonUUID: String): List<FieldSeasonGroupEntity>

    /**
     * IGNORE keeps an existing row that has the same key, while upsertCrossEntity replaces that
     * row's values.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCrossEntity(fieldSeasonGroupEntity: FieldSeasonGroupEntity)

    @Upsert
    suspend fun upsertCrossEntity(fieldSeasonGroupEntity: FieldSeasonGroupEntity)

    @Upsert
    suspend fun upsertCrossEntities(fieldSeasonGroupEntities: List<FieldSeasonGroupEntity>)

    @Query(
        "DELETE FROM cross_reference WHERE cross_reference_uuid in (:fieldUuids)"
    )
    suspend fun deleteCrossEntitiesByUuids(fieldUuids: List<String>)

    @Query("SELECT COUNT(*) FROM cross_reference")
    suspend fun getRowCount(): Int

    /**
     * The result is nullable because SQL SUM over an empty table returns NULL rather than 0, so
     * callers must handle null when there are no rows.
     */
    @Query("SELECT SUM(cross_reference_area) FROM cross_reference")
    suspend fun getTotalArea(): Float?

    @Query("SELECT cross_reference_uuid, cross_reference_geom_updated_at FROM cross_reference WHERE cross_reference_uuid IN (:crossRefUuids)")
    suspend fun getAllCrossUuidAndGeomUpdatedAt(crossRefUuids: List<String>): List<CrossReferenceGeomInfo>

    /**
     * Rows with an old id of -1 are excluded; only rows with any other value are returned.
     */
    @Query("SELECT cross_reference_uuid FROM cross_reference WHERE cross_reference_old_id != -1")
    suspend fun getAllMergeCrossEntitiesUuids(): List<String>

    @Query("SELECT cross_reference_uuid FROM cross_reference WHERE cross_reference_sync != :status")
    suspend fun getAllLocalCrossEntitiesUuids(status: String): List<String>

    /**
     * Filters on cross_reference_old_id rather than uuid, so every row whose old id equals
     * fieldUserSeason gets the sharing code, and nothing changes when no row matches.
     */
    @Query("UPDATE cross_reference SET cross_reference_sharing_code =:sharedCode WHERE cross_reference_old_id = :fieldUserSeason")
    suspend fun updateCrossSharingCodeByUuids(sharedCode: Int, fieldUserSeason: Int)
}
