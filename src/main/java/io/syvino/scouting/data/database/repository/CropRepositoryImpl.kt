/*
 * Backs CropRepository by forwarding almost every call straight to CropDao, filling in the status
 * strings LOCAL_DELETED and SYNCHRONIZED where the DAO needs them. The one method with its own
 * logic merges a server crop list into the database. It computes deletions and insertions first,
 * then writes both inside a single transaction from the base class.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.CropDao
import io.syvino.scouting.data.database.entity.CommonCropEntity
import io.syvino.scouting.data.database.entity.CropEntity
import io.syvino.scouting.data.database.relations.CropData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class CropRepositoryImpl @Inject constructor(
    database: SyviNoDatabase,
    private val cropDao: CropDao
) : BaseDBRepositoryImpl(database), CropRepository {

    override suspend fun upsertUserCrop(crop: CropEntity) = cropDao.upsertUserCrop(crop)

    override suspend fun deleteUserCropByUuid(uuid: String) = cropDao.deleteUserCropByUuid(uuid)

    override suspend fun upsertCommonCrops(dtoList: List<CommonCropEntity>) = cropDao.upsertCommonCrops(dtoList)

    override suspend fun insertUserCrops(cropEntities: List<CropEntity>) = cropDao.insertUserCrops(cropEntities)

    override suspend fun insertUserCrop(cropEntity: CropEntity) = cropDao.insertUserCrop(cropEntity)

    override fun getCropDataByCrossRefUuidFlow(crossRefUuid: String): Flow<List<CropData>> {
        return cropDao.getCropDataByCrossRefUuidFlow(crossRefUuid, "LOCAL_DELETED")
    }

    override suspend fun getCropDataByCrossRefUuid(crossRefUuid: String) = cropDao.getCropDataByCrossRefUuid(crossRefUuid)

    override fun getAllCommonCrops() = cropDao.getAllCommonCrops()

    override suspend fun getUserCropByUuid(crossId: String) = cropDao.getUserCropByUuid(crossId)

    override suspend fun getUserCropIdByUuid(uuid: String) = cropDao.getUserCropIdByUuid(uuid)

    override suspend fun getCommonCropByUuid(uuid: String) = cropDao.getCommonCropByUuid(uuid)

    override suspend fun getCommonCropsByNames(names: List<String>) = cropDao.getCommonCropsByNames(names)

    override suspend fun updateUserCropSyncStatus(uuid: String) {
        cropDao.updateUserCropSyncStatus("LOCAL_DELETED", uuid)
    }

    // Deletes stored crops missing from the API response, then inserts API crops not among the local ones.
    override suspend fun upsertUserCropsFromApi(entities: List<CropEntity>) {
        // Keyed by uuid only for membership checks. An empty response turns every merge-candidate
        // uuid into a deletion.
        val apiMap = entities.associateBy { it.uuid }

        // Example: stored merge uuids [a, b] and API uuids [b, c] give toDelete = [a].
        val toDelete = cropDao.getAllMergeCropsUuids().filter { apiMap[it] == null }
        // API crops whose uuid is among these SYNCHRONIZED-filtered local uuids are skipped, so
        // only unseen uuids are inserted. With local [b], toInsert holds only c.
        val localUuids = cropDao.getAllLocalCropsUuids("SYNCHRONIZED").toSet()
        val toInsert = entities.filter { it.uuid !in localUuids }

        // The three reads above run before the transaction opens. Only the delete and the insert
        // are atomic, committing or rolling back together.
        runInTransaction {
            cropDao.deleteCropsByUuids(toDelete)
            cropDao.insertUserCrops(ArrayList(toInsert))
        }
    }

    override suspend fun getLocalUserCrops() = cropDao.getLocalUserCrops("SYNCHRONIZED")
}
