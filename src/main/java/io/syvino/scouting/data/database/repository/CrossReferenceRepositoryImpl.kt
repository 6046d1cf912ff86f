/*
 * Backs CrossReferenceRepository mostly by forwarding to CrossReferenceDao. saveCropEditLocal
 * diffs an edited crop list against the previous one and writes the result through the database's
 * crop DAO in one transaction. The API merge mirrors the crop merge in CropRepositoryImpl: it
 * chooses deletions and upserts before a single transaction writes them.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.CrossReferenceDao
import io.syvino.scouting.data.database.entity.CropEntity
import io.syvino.scouting.data.database.entity.FieldSeasonGroupEntity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CrossReferenceRepositoryImpl @Inject constructor(
    database: SyviNoDatabase,
    private val crossReferenceDao: CrossReferenceDao
) : BaseDBRepositoryImpl(database), CrossReferenceRepository {

    override suspend fun getAllCrossBySeasonUUID(seasonUuid: String) = crossReferenceDao.getAllCrossBySeasonUUID(seasonUuid)

    override suspend fun getAllCrossUuidAndGeomUpdatedAt(crossUUIDs: List<String>) = crossReferenceDao.getAllCrossUuidAndGeomUpdatedAt(crossUUIDs)

    override suspend fun getRowCount() = crossReferenceDao.getRowCount()

    override suspend fun upsertCrossEntity(crossEntity: FieldSeasonGroupEntity) = crossReferenceDao.upsertCrossEntity(crossEntity)

    override suspend fun upsertCrossEntities(crossEntities: List<FieldSeasonGroupEntity>) = crossReferenceDao.upsertCrossEntities(crossEntities)

    override suspend fun insertCrossEntity(crossEntity: FieldSeasonGroupEntity) = crossReferenceDao.insertCrossEntity(crossEntity)

    override suspend fun updateCrossSharingCodeByUuids(seasonId: Int, shareSeasonId: Int) = crossReferenceDao.updateCrossSharingCodeByUuids(seasonId, shareSeasonId)

    override suspend fun getTotalArea() = crossReferenceDao.getTotalArea()

    override suspend fun saveCropEditLocal(crops: List<CropEntity>, prevCrops: List<CropEntity>, fieldUUID: String) {
        // Uuid set of the edited list. A previous crop whose uuid is absent here counts as
        // removed.
        val kept = crops.map { it.uuid }.toSet()
        runInTransaction {
            // Removed crops are only marked LOCAL_DELETED, and only if they belong to fieldUUID. A
            // previous crop from another field is left alone.
            prevCrops.filter { it.uuid !in kept && it.fieldForeignUuid == fieldUUID }
                .forEach { database.cropDao().updateUserCropSyncStatus("LOCAL_DELETED", it.uuid) }
            // Compared by equals, so unchanged crops are skipped. With prev [A, B] and new [A, B2,
            // C], where B2 is B edited under the same uuid, B2 and C are upserted and nothing is
            // marked deleted.
            crops.filter { it !in prevCrops }.forEach { database.cropDao().upsertUserCrop(it) }
        }
    }

    // Deletes stored entities missing from the API response, then upserts API entities not among the local ones.
    override suspend fun upsertCrossEntitiesFromApi(entities: List<FieldSeasonGroupEntity>) {
        val apiMap = entities.associateBy { it.uuid }
        // With stored uuids [x, y] and API uuids [y, z], x is deleted. If the
        // SYNCHRONIZED-filtered local uuids hold y, only z is upserted.
        val toDelete = crossReferenceDao.getAllMergeCrossEntitiesUuids().filter { apiMap[it] == null }
        val localSet = crossReferenceDao.getAllLocalCrossEntitiesUuids("SYNCHRONIZED").toSet()
        val toUpsert = entities.filter { it.uuid !in localSet }

        runInTransaction {
            crossReferenceDao.deleteCrossEntitiesByUuids(toDelete)
            crossReferenceDao.upsertCrossEntities(ArrayList(toUpsert))
        }
    }

    /**
     * Room's clearAllTables is blocking and not a suspend call, so it must be invoked off the main
     * thread.
     */
    override fun clearAllTables() = database.clearAllTables()
}
