/*
 * Implements NdviMetaRepository as a javax.inject singleton that forwards each call to NdviMetaDao
 * unchanged. The database reference goes only to BaseDBRepositoryImpl, and no method here opens a
 * transaction.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.NdviMetaDao
import io.syvino.scouting.data.database.entity.FieldLastCleanDateEntity
import io.syvino.scouting.data.database.entity.MetaSourceEntity
import io.syvino.scouting.data.database.entity.NdviMetaEntity
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NdviMetaRepositoryImpl @Inject constructor(
    database: SyviNoDatabase,
    private val ndviMetaDao: NdviMetaDao
) : BaseDBRepositoryImpl(database), NdviMetaRepository {
    override suspend fun upsertMetaSource(metaSource: List<MetaSourceEntity>) {
        ndviMetaDao.upsertMetaSource(metaSource)
    }

    /**
     * Uses the DAO's insert, while meta sources and clean dates go through upserts. Any conflict
     * rule for existing NDVI meta rows therefore lives in NdviMetaDao.
     */
    override suspend fun insertNdviMeta(ndviMeta: List<NdviMetaEntity>) {
        ndviMetaDao.insertNdviMeta(ndviMeta)
    }

    override fun getMetaDataFlow(uuid: String): Flow<List<NdviMetaEntity>> {
        // The Flow comes straight from the DAO, with no mapping or filtering applied here.
        return ndviMetaDao.getMetaDataFlow(uuid)
    }

    override fun getMetaSourceFlow(uuid: String): Flow<List<MetaSourceEntity>> {
        return ndviMetaDao.getMetaSourceFlow(uuid)
    }

    override suspend fun upsertLastCleanData(cleanData: List<FieldLastCleanDateEntity>) {
        ndviMetaDao.upsertLastCleanData(cleanData)
    }
}
