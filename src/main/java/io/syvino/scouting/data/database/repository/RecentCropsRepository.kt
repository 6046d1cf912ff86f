/*
 * Declares storage for recently used crops: a list insert, and a Flow of crop names for a
 * cross-ref uuid that may emit a null list.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.entity.RecentCropEntity
import kotlinx.coroutines.flow.Flow

interface RecentCropsRepository : BaseDBRepository {
    suspend fun insertRecentCrops(recentCrops: List<RecentCropEntity>)

    fun getRecentCropsNamesByCrossRefFlow(crossRefUuid: String): Flow<List<String>?>
}
