package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.entity.FieldEntity
import io.syvino.scouting.data.database.relations.FieldsWithBbox
import kotlinx.coroutines.flow.Flow

/**
 * Field and cross-reference storage. The implementation supplies every sync-status string itself,
 * so callers never pass one.
 */
interface FieldRepository : BaseDBRepository {
    suspend fun getUserFieldSyncId(uuid: String): Any
    suspend fun deleteCrossReferenceField(uuid: String)
    suspend fun isCrossRefSynchronized(uuid: String): Boolean
    suspend fun getFieldsForUpload(): Any
    /**
     * Replaces the server copy. Merge-field rows missing from list are removed, and uuids reported
     * by the local-fields query are skipped.
     */
    suspend fun upsertFieldsFromApi(list: List<FieldEntity>)
    fun getFieldsWithBboxFlow(): Flow<*>
    suspend fun getFieldCleanDateRequestData(list: ArrayList<Any>): Any?
    suspend fun getCrossRefForUpload(): Any?
    suspend fun updateFieldSyncStatusByCrossRefUuid(crossRefUuid: String)
    suspend fun updateCrossRefSyncStatus(uuid: String)
    fun getFieldsWithBboxBySeasonFlow(seasonUuid: String): Flow<*>
    suspend fun upsertFields(fields: ArrayList<FieldEntity>)
    fun getAllCropsWithFieldsFlow(): Flow<*>
    suspend fun getCrossRefUuidByCrossRefId(id: Int): Any?
    suspend fun getFieldCentroidByUuid(fieldUuid: String): Any?
    suspend fun getFieldCount(crossRefUuid: String, bound: List<Any>): Any?
    fun getFieldDataByCrossRefUuidFlow(uuid: String): Flow<*>
    suspend fun getFieldUuidById(id: Int): Any?
    suspend fun getSelectFields(crossRefUuid: String, bounds: List<Any>): Any?
    suspend fun insertField(field: FieldEntity)
    /**
     * Not suspending, so the query runs on the calling thread.
     */
    fun getFieldBboxByCrossUuid(uuid: String, uuid1: String): FieldsWithBbox?
    suspend fun getFieldsWithLabelAndCrop(uuid: String): Any?
    suspend fun getFieldsWithLabel(uuid: String, fieldUuids: List<Any>): Any?
    suspend fun getFieldModelByUuid(uuid: String): Any?
    suspend fun getMinMaxSeasonNdviStd(uuid: String): Any?
    suspend fun getCrossRefIdByCrossRefUuid(uuid: String): Any?
    suspend fun updateFieldNameWithSync(name: String, uuid: String): Any?
    suspend fun upsertField(field: FieldEntity)
}
