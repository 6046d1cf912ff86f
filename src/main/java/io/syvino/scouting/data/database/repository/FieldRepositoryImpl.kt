/*
 * Implements FieldRepository as a javax.inject singleton over FieldDao. The SyviNoDatabase goes to
 * BaseDBRepositoryImpl and is used here only for one transaction. Nearly every method forwards its
 * arguments to the DAO and adds a fixed status string: SYNCHRONIZED for upload and sync-id
 * queries, LOCAL_MODIFIED or LOCAL_DELETED for status updates, and LOCAL_DELETED for several list
 * and Flow reads. Only upsertFieldsFromApi has logic of its own: it reconciles server data with
 * local rows before writing.
 */
package io.syvino.scouting.data.database.repository

import androidx.room.withTransaction
import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.FieldDao
import io.syvino.scouting.data.database.entity.FieldEntity
import io.syvino.scouting.data.database.relations.*
import io.syvino.scouting.datamanager.models.FieldModel
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.data.database.relations.FieldsWithBbox
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FieldRepositoryImpl @Inject constructor(
    database: SyviNoDatabase,
    private val fieldDao: FieldDao
) : BaseDBRepositoryImpl(database), FieldRepository {
    override suspend fun getUserFieldSyncId(uuid: String): Int? {
        return fieldDao.getUserFieldSyncIdByUuid(uuid, "SYNCHRONIZED")
    }

    override suspend fun deleteCrossReferenceField(uuid: String) {
        fieldDao.deleteCrossReferenceFieldByUUDI(uuid)
    }

    override suspend fun isCrossRefSynchronized(uuid: String): Boolean {
        // Any count above zero yields true, so a uuid with no matching rows (count 0) gives false.
        return fieldDao.countCrossRefSynchronized(uuid, "SYNCHRONIZED") > 0
    }

    override suspend fun getFieldsForUpload(): List<FieldForUpload> {
        return fieldDao.getFieldsForUpload("SYNCHRONIZED")
    }

    /**
     * Example: the incoming uuids are A and B, the merge uuids are A and C, and the SYNCHRONIZED
     * query returns B. Then C is deleted and only A is upserted. An empty list deletes every merge
     * uuid and upserts nothing.
     */
    override suspend fun upsertFieldsFromApi(list: List<FieldEntity>) {
        // Keyed by uuid so the membership test below is a hash lookup. If two entries share a
        // uuid, the map keeps the last one, but the upsert still gets every matching entry from
        // the list.
        val map = list.associateBy { it.uuid }
        val allMergeFieldsUuids = fieldDao.getAllMergeFieldsUuids()
        val fieldsUuidsToDelete = allMergeFieldsUuids.filter { !map.containsKey(it) }
        val localFieldsUuidSet = fieldDao.getAllLocalFieldsUuids("SYNCHRONIZED").toSet()
        // Incoming rows whose uuid comes back from the SYNCHRONIZED query are dropped, so those
        // local rows are not overwritten by this call.
        val fieldsToUpdate = list.filter { !localFieldsUuidSet.contains(it.uuid) }
        // The three reads run before the transaction. Only the delete and the upsert share it, so
        // both are applied or neither is.
        database.withTransaction {
            fieldDao.deleteFieldsByUuids(fieldsUuidsToDelete)
            fieldDao.upsertFields(fieldsToUpdate)
        }
    }

    override fun getFieldsWithBboxFlow(): Flow<List<FieldWithAllDataBbox>> {
        return fieldDao.getFieldsWithBboxFlow("LOCAL_DELETED")
    }

    override suspend fun getFieldCleanDateRequestData(list: List<String>): List<RequestCleanDateData> {
        return fieldDao.getFieldCleanDateRequestData(list)
    }

    override suspend fun getCrossRefForUpload(): List<CrossEntityForUpload> {
        return fieldDao.getCrossRefForUpload("SYNCHRONIZED")
    }

    override suspend fun updateFieldSyncStatusByCrossRefUuid(crossRefUuid: String) {
        fieldDao.updateFieldSyncStatusByCrossRefUuid(
            "LOCAL_MODIFIED",
            crossRefUuid
        )
    }

    override suspend fun updateCrossRefSyncStatus(uuid: String) {
        // Marks the row with the LOCAL_DELETED status. Compare deleteCrossReferenceField, which
        // calls the DAO's delete query.
        fieldDao.updateCrossRefSyncStatus("LOCAL_DELETED", uuid)
    }

    override fun getFieldsWithBboxBySeasonFlow(seasonUuid: String): Flow<List<FieldWithAllDataBbox>> {
        return fieldDao.getFieldsWithBboxBySeasonFlow("LOCAL_DELETED", seasonUuid)
    }

    override suspend fun upsertFields(fields: List<FieldEntity>) {
        // Writes the list as given, without the delete and filter steps of upsertFieldsFromApi.
        fieldDao.upsertFields(fields)
    }

    override fun getAllCropsWithFieldsFlow(): Flow<List<FieldWithCropData>> {
        return fieldDao.getAllCropsWithFieldsFlow("LOCAL_DELETED")
    }

    override suspend fun getCrossRefUuidByCrossRefId(id: Int): String {
        return fieldDao.getCrossRefUuidByCrossRefId(id)
    }

    override suspend fun getFieldCentroidByUuid(fieldUuid: String): Centroid {
        return fieldDao.getFieldCentroidByUuid(fieldUuid)
    }

    override suspend fun getFieldCount(crossRefUuid: String, bound: List<String>): Int {
        return fieldDao.getFieldCount(crossRefUuid, bound)
    }

    override fun getFieldDataByCrossRefUuidFlow(uuid: String): Flow<FieldData?> {
        return fieldDao.getFieldDataByCrossRefUuidFlow(uuid)
    }

    override suspend fun getFieldUuidById(id: Int): String? {
        return fieldDao.getFieldUuidById(id)
    }

    override suspend fun getSelectFields(crossRefUuid: String, bounds: List<String>): List<SelectFieldData> {
        return fieldDao.getSelectFields(crossRefUuid, bounds)
    }

    override suspend fun insertField(field: FieldEntity) {
        fieldDao.insertField(field)
    }

    /**
     * Non-suspend, so the DAO query runs synchronously on the caller's thread. The status goes
     * between the two uuids, in the DAO's parameter order.
     */
    override fun getFieldBboxByCrossUuid(uuid: String, uuid1: String): FieldsWithBbox? {
        return fieldDao.getFieldBboxByCrossUUID(uuid, "LOCAL_DELETED", uuid1)
    }

    override suspend fun getFieldsWithLabelAndCrop(uuid: String): List<FieldsWithLabelAndCrop> {
        return fieldDao.getFieldsWithLabelAndCrop(uuid, "LOCAL_DELETED")
    }

    override suspend fun getFieldsWithLabel(uuid: String, fieldUuids: List<String>): List<FieldsWithLabel> {
        return fieldDao.getFieldsWithLabel(uuid, "LOCAL_DELETED", fieldUuids)
    }

    override suspend fun getFieldModelByUuid(uuid: String): FieldModel {
        return fieldDao.getFieldModelByUuid(uuid)
    }

    override suspend fun getMinMaxSeasonNdviStd(uuid: String): NdviMinMaxSTDData {
        return fieldDao.getMinMaxSeasonNdviStd(uuid)
    }

    override suspend fun getCrossRefIdByCrossRefUuid(uuid: String): Int? {
        return fieldDao.getCrossRefIdByCrossRefUuid(uuid)
    }

    override suspend fun updateFieldNameWithSync(name: String, uuid: String): Int {
        // Sets the new name and LOCAL_MODIFIED in a single DAO call and returns its Int result
        // unchanged.
        return fieldDao.updateFieldNameWithSync(name, "LOCAL_MODIFIED", uuid)
    }

    override suspend fun upsertField(field: FieldEntity) {
        fieldDao.upsertField(field)
    }
}
