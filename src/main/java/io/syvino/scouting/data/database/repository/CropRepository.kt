package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.entity.CropEntity
import kotlinx.coroutines.flow.Flow

interface CropRepository: BaseDBRepository {
    suspend fun upsertUserCrop(crop: CropEntity)
    suspend fun deleteUserCropByUuid(uuid: String)
    suspend fun upsertCommonCrops(dtoList: List<Any>)
    suspend fun insertUserCrops(cropEntities: ArrayList<CropEntity>)
    suspend fun insertUserCrop(cropEntity: CropEntity)
    suspend fun getCommonCropsByNames(names: List<String>): List<Any>

    fun getCropDataByCrossRefUuidFlow(crossRefUuid: String): Flow<Any?>
    suspend fun getCropDataByCrossRefUuid(crossRefUuid: String): Any?
    fun getAllCommonCrops(): Flow<List<Any>>

    suspend fun getUserCropByUuid(crossId: String): Any?
    suspend fun getUserCropIdByUuid(uuid: String): Long?
    suspend fun getCommonCropByUuid(uuid: String): Any?
    suspend fun updateUserCropSyncStatus(uuid: String)

    /**
     * Reconciles stored user crops with the server list; the implementation decides what gets
     * deleted or inserted.
     */
    suspend fun upsertUserCropsFromApi(entities: List<CropEntity>)
    suspend fun getLocalUserCrops(): List<Any>?
}
