package io.syvino.scouting.data.database.repository

import kotlinx.coroutines.flow.Flow

interface NdviMetaRepository : BaseDBRepository {
    suspend fun upsertMetaSource(metaSource: ArrayList<Any>)
    /**
     * Insert, not upsert, so handling of duplicates is left to the DAO.
     */
    suspend fun insertNdviMeta(ndviMeta: ArrayList<Any>)
    fun getMetaDataFlow(uuid: String): Flow<*>
    fun getMetaSourceFlow(uuid: String): Flow<*>
    suspend fun upsertLastCleanData(cleanData: List<Any>)
}
