/*
 * Implements RecentCropsRepository as a singleton that forwards both calls unchanged to
 * RecentCropDao. The database parameter only reaches the BaseDBRepositoryImpl constructor. Nothing
 * is cached here, so the Flow, and its nullable list, come straight from the DAO.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.RecentCropDao
import io.syvino.scouting.data.database.entity.RecentCropEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class RecentCropsRepositoryImpl @Inject constructor(
    database: SyviNoDatabase,
    private val recentCropDao: RecentCropDao
) : BaseDBRepositoryImpl(database), RecentCropsRepository {

    override suspend fun insertRecentCrops(recentCrops: List<RecentCropEntity>) {
        recentCropDao.insertRecentCrops(recentCrops)
    }

    override fun getRecentCropsNamesByCrossRefFlow(crossRefUuid: String): Flow<List<String>?> {
        return recentCropDao.getRecentCropsNamesByCrossRefFlow(crossRefUuid)
    }

}
