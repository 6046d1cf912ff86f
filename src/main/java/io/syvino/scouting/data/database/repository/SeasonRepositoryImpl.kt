/*
 * Implements SeasonRepository over SeasonDao as a singleton. Every method except upsertSeasons
 * forwards one DAO call unchanged. upsertSeasons makes the stored seasons match the given list: it
 * reads all stored uuids, keeps those missing from the list, then deletes them and upserts the
 * list.
 */
package io.syvino.scouting.data.database.repository

import androidx.room.withTransaction
import io.syvino.scouting.data.database.SyviNoDatabase
import io.syvino.scouting.data.database.dao.SeasonDao
import io.syvino.scouting.data.database.entity.SeasonEntity
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
class SeasonRepositoryImpl @Inject constructor(
    database: SyviNoDatabase,
    private val seasonDao: SeasonDao
) : BaseDBRepositoryImpl(database), SeasonRepository {

    override suspend fun upsertSeasons(seasons: List<SeasonEntity>) {
        // Indexing by uuid makes the membership test a map lookup. If the list has duplicate
        // uuids, only the test sees one entry, and the whole list is still upserted.
        val seasonsByUuid = seasons.associateBy { it.uuid }
        // Stored seasons missing from the new list are removed
        val uuidsToDelete = seasonDao.getAllSeasonsUuids()
            .filter { uuid -> seasonsByUuid[uuid] == null }
        // The delete and the upsert commit together or not at all; the uuid read above runs before
        // this transaction. Example: stored A, B, C and a new list B, D delete A and C, then
        // upsert B and D. An empty list deletes every stored season.
        database.withTransaction {
            // let { Unit } makes the delete call a Unit expression and drops whatever it returns.
            seasonDao.deleteSeasonsByUuids(uuidsToDelete).let { Unit }
            seasonDao.upsertSeasons(seasons)
        }
    }

    override suspend fun insertSeason(seasonEntity: SeasonEntity) {
        seasonDao.insertSeasons(seasonEntity)
    }

    override suspend fun getSeasonIdByUuid(seasonUuid: String): Int? {
        return seasonDao.getSeasonIdByUuid(seasonUuid)
    }

    override suspend fun getSeasonUuidById(seasonId: Int): String? {
        return seasonDao.getSeasonUuidById(seasonId)
    }

    override suspend fun getSeasonByUuid(seasonUuid: String): SeasonEntity? {
        return seasonDao.getSeasonByUUID(seasonUuid)
    }

    override suspend fun getAllSeasons(): List<SeasonEntity> {
        return seasonDao.getAllSeason()
    }

    override fun deleteSeasonByUUID(seasonUuid: String): Int {
        return seasonDao.deleteSeasonByUUID(seasonUuid)
    }

    override fun updateSeason(season: SeasonEntity) {
        seasonDao.updateSeason(season)
    }

    override fun getAllSeasonFlow(): Flow<List<SeasonEntity?>> {
        return seasonDao.getAllSeasonFlow()
    }

    override fun getSeasonNameByUuid(seasonUuid: String): String? {
        return seasonDao.getSeasonNameByUuid(seasonUuid)
    }

    override fun getNumberSeasonFlow(): Flow<Int?> {
        return seasonDao.getNumberSeason()
    }

    override fun getLastSeasonByEndDate(): SeasonEntity? {
        return seasonDao.getLastSeasonByEndDate()
    }
}
