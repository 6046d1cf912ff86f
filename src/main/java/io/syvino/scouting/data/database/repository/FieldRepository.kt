/*
 * Declares the field data contract that FieldRepositoryImpl fulfils through FieldDao. It covers
 * reads and writes of field rows, lookups between cross-reference ids and uuids, queries that feed
 * uploads, and Flow streams of field lists. Callers pass only uuids, ids, names and lists. The
 * implementation supplies every sync status string itself, so no method here takes a status
 * argument.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.entity.FieldEntity
import io.syvino.scouting.data.database.relations.*
import io.syvino.scouting.datamanager.models.FieldModel
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.data.database.relations.FieldsWithBbox
import kotlinx.coroutines.flow.Flow

interface FieldRepository : BaseDBRepository {
    suspend fun getUserFieldSyncId(uuid: String): Int?
    suspend fun deleteCrossReferenceField(uuid: String)
    suspend fun isCrossRefSynchronized(uuid: String): Boolean
    suspend fun getFieldsForUpload(): List<FieldForUpload>
    /**
     * Unlike upsertFields, the implementation also deletes rows that are missing from the given
     * list and skips some incoming rows before writing.
     */
    suspend fun upsertFieldsFromApi(list: List<FieldEntity>)
    fun getFieldsWithBboxFlow(): Flow<List<FieldWithAllDataBbox>>
    suspend fun getFieldCleanDateRequestData(list: List<String>): List<RequestCleanDateData>
    suspend fun getCrossRefForUpload(): List<CrossEntityForUpload>
    suspend fun updateFieldSyncStatusByCrossRefUuid(crossRefUuid: String)
    suspend fun updateCrossRefSyncStatus(uuid: String)
    fun getFieldsWithBboxBySeasonFlow(seasonUuid: String): Flow<List<FieldWithAllDataBbox>>
    suspend fun upsertFields(fields: List<FieldEntity>)
    fun getAllCropsWithFieldsFlow(): Flow<List<FieldWithCropData>>
    suspend fun getCrossRefUuidByCrossRefId(id: Int): String
    suspend fun getFieldCentroidByUuid(fieldUuid: String): Centroid
    suspend fun getFieldCount(crossRefUuid: String, bound: List<String>): Int
    fun getFieldDataByCrossRefUuidFlow(uuid: String): Flow<FieldData?>
    suspend fun getFieldUuidById(id: Int): String?
    suspend fun getSelectFields(crossRefUuid: String, bounds: List<String>): List<SelectFieldData>
    suspend fun insertField(field: FieldEntity)
    /**
     * Not suspend, so the lookup runs synchronously on the calling thread.
     */
    fun getFieldBboxByCrossUuid(uuid: String, uuid1: String): FieldsWithBbox?
    suspend fun getFieldsWithLabelAndCrop(uuid: String): List<FieldsWithLabelAndCrop>
    suspend fun getFieldsWithLabel(uuid: String, fieldUuids: List<String>): List<FieldsWithLabel>
    suspend fun getFieldModelByUuid(uuid: String): FieldModel
    suspend fun getMinMaxSeasonNdviStd(uuid: String): NdviMinMaxSTDData
    suspend fun getCrossRefIdByCrossRefUuid(uuid: String): Int?
    suspend fun updateFieldNameWithSync(name: String, uuid: String): Int
    suspend fun upsertField(field: FieldEntity)
}
