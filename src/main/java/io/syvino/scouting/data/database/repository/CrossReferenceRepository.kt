package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.relations.CrossReferenceGeomInfo
import io.syvino.scouting.data.database.entity.FieldSeasonGroupEntity

interface CrossReferenceRepository: BaseDBRepository {
    suspend fun getAllCrossBySeasonUUID(seasonUuid: String): List<Any>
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
    suspend fun getTotalArea(): Float
    /**
     * Not suspend; Room's clearAllTables fails if called on the main thread.
     */
    fun clearAllTables()
}
