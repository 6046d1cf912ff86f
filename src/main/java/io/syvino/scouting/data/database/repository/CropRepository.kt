/*
 * Defines storage operations for user crops and shared common crops, including observable flows,
 * sync-status marking and merging of API results. Transaction support comes from BaseDBRepository.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.entity.CommonCropEntity
import io.syvino.scouting.data.database.entity.CropEntity
import io.syvino.scouting.data.database.relations.CropData
import kotlinx.coroutines.flow.Flow

interface CropRepository: BaseDBRepository {
    suspend fun upsertUserCrop(crop: CropEntity)
    suspend fun deleteUserCropByUuid(uuid: String)
    suspend fun upsertCommonCrops(dtoList: List<CommonCropEntity>)
    suspend fun insertUserCrops(cropEntities: List<CropEntity>)
    suspend fun insertUserCrop(cropEntity: CropEntity)
    suspend fun getCommonCropsByNames(names: List<String>): List<CommonCropEntity>

    /**
     * This is the observed variant. The implementation passes the LOCAL_DELETED status to the DAO,
     * and the suspend variant below passes no status.
     */
    fun getCropDataByCrossRefUuidFlow(crossRefUuid: String): Flow<List<CropData>>
    suspend fun getCropDataByCrossRefUuid(crossRefUuid: String): List<CropData>
    fun getAllCommonCrops(): Flow<List<CommonCropEntity>>

    suspend fun getUserCropByUuid(crossId: String): CropEntity
    suspend fun getUserCropIdByUuid(uuid: String): Int
    suspend fun getCommonCropByUuid(uuid: String): CommonCropEntity
    /**
     * Implemented as setting the crop's status to LOCAL_DELETED rather than removing the row.
     */
    suspend fun updateUserCropSyncStatus(uuid: String)

    suspend fun upsertUserCropsFromApi(entities: List<CropEntity>)
    suspend fun getLocalUserCrops(): List<CropEntity>
}
