/*
 * Declares season storage: single and list writes, conversion between a season's Int id and its
 * uuid, and reads as lists or Flows. deleteSeasonByUUID, updateSeason, getSeasonNameByUuid and
 * getLastSeasonByEndDate are not suspend functions, so their callers choose the thread.
 */
package io.syvino.scouting.data.database.repository

import io.syvino.scouting.data.database.entity.SeasonEntity
import kotlinx.coroutines.flow.Flow

interface SeasonRepository : BaseDBRepository {

    suspend fun insertSeason(seasonEntity: SeasonEntity)

    suspend fun getSeasonIdByUuid(seasonUuid: String): Int?

    suspend fun upsertSeasons(seasons: List<SeasonEntity>)

    suspend fun getSeasonUuidById(seasonId: Int): String?

    suspend fun getSeasonByUuid(seasonUuid: String): SeasonEntity?

    suspend fun getAllSeasons(): List<SeasonEntity>

    fun deleteSeasonByUUID(seasonUuid: String): Int

    fun updateSeason(season: SeasonEntity)

    fun getAllSeasonFlow(): Flow<List<SeasonEntity?>>

    fun getSeasonNameByUuid(seasonUuid: String): String?

    fun getNumberSeasonFlow(): Flow<Int?>

    fun getLastSeasonByEndDate(): SeasonEntity?
}
