/*
 * Declares NDVI metadata storage: it writes meta sources, NDVI meta rows and last clean dates, and
 * exposes meta data and meta sources for a uuid as Flows.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.entity.FieldLastCleanDateEntity
import io.syvino.scouting.data.database.entity.MetaSourceEntity
import io.syvino.scouting.data.database.entity.NdviMetaEntity
import kotlinx.coroutines.flow.Flow

interface NdviMetaRepository : BaseDBRepository {
    suspend fun upsertMetaSource(metaSource: List<MetaSourceEntity>)
    /**
     * The only write named insert rather than upsert.
     */
    suspend fun insertNdviMeta(ndviMeta: List<NdviMetaEntity>)
    fun getMetaDataFlow(uuid: String): Flow<List<NdviMetaEntity>>
    fun getMetaSourceFlow(uuid: String): Flow<List<MetaSourceEntity>>
    suspend fun upsertLastCleanData(cleanData: List<FieldLastCleanDateEntity>)
}
