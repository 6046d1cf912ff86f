/*
 * Room DAO for NDVI metadata, meta sources and each field's last clean date, all keyed to a
 * cross-reference uuid. Writes are upserts, and reads are date-ordered Flows that re-emit whenever
 * their table changes.
 */
package io.syvino.scouting.data.database.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import io.syvino.scouting.data.database.entity.FieldLastCleanDateEntity
import io.syvino.scouting.data.database.entity.MetaSourceEntity
import io.syvino.scouting.data.database.entity.NdviMetaEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface NdviMetaDao {

    @Upsert
    suspend fun insertNdviMeta(metaEntity: List<NdviMetaEntity>)

    @Upsert
    suspend fun upsertMetaSource(metaEntity: List<MetaSourceEntity>)

    @Upsert
    suspend fun upsertLastCleanData(fieldLastCleanDateEntity: FieldLastCleanDateEntity)

    /**
     * Batch form of the single-row upsert above; each row is inserted or updated by its primary
     * key.
     */
    @Upsert
    suspend fun upsertLastCleanData(fieldLastCleanDateEntity: List<FieldLastCleanDateEntity>)

    /**
     * Sorted by ndvi_meta_date so observers get a time series.
     */
    @Query(
        "SELECT * FROM ndvi_meta " +
                "WHERE ndvi_meta.ndvi_meta_cross_table_foreign_uuid = :crossUuid " +
                "ORDER BY ndvi_meta.ndvi_meta_date"
    )
    fun getMetaDataFlow(crossUuid: String): Flow<List<NdviMetaEntity>>

    @Query(
        "SELECT * FROM meta_source " +
                "WHERE meta_source.meta_source_cross_table_foreign_uuid = :crossUuid " +
                "ORDER BY meta_source_date"
    )
    fun getMetaSourceFlow(crossUuid: String): Flow<List<MetaSourceEntity>>
}
