package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.relations.CrossReferenceGeomInfo
import io.syvino.scouting.data.database.entity.CropEntity
import io.syvino.scouting.data.database.entity.FieldSeasonGroupEntity

interface CrossReferenceRepository: BaseDBRepository {
    suspend fun getAllCrossBySeasonUUID(seasonUuid: String): List<FieldSeasonGroupEntity>
    suspend fun getAllCrossUuidAndGeomUpdatedAt(crossUUIDs: List<String>): List<CrossReferenceGeomInfo>
    suspend fun getRowCount(): Int
    suspend fun upsertCrossEntity(crossEntity: FieldSeasonGroupEntity)
    suspend fun upsertCrossEntities(crossEntities: List<FieldSeasonGroupEntity>)
    /**
     * Reconciles stored entities with the server list inside one transaction.
     */
    suspend fun upsertCrossEntitiesFromApi(entities: List<FieldSeasonGroupEntity>)
    suspend fun insertCrossEntity(crossEntity: FieldSeasonGroupEntity)
    suspend fun updateCrossSharingCodeByUuids(seasonId: Int, shareSeasonId: Int)
    suspend fun getTotalArea(): Float?

    /**
     * Stores a field's edited crops: crops missing from the new list are marked deleted, the
     * others are written as local changes, in one transaction.
     */
    suspend fun saveCropEditLocal(crops: List<CropEntity>, prevCrops: List<CropEntity>, fieldUUID: String)
    /**
     * Not suspend; Room's clearAllTables fails if called on the main thread.
     */
    fun clearAllTables()
}
