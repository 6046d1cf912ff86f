/*
 * Room DAO for the season table, which gives each row both a `season_uuid` and an integer `id`,
 * with lookups that map one key to the other. Lists are sorted newest `end_date` first, either as
 * a one-time list or as a Flow that emits again when the table changes. Members without `suspend`
 * or a Flow return type run synchronously on the calling thread.
 */
package io.syvino.scouting.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import io.syvino.scouting.data.database.entity.SeasonEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SeasonDao {

    @Query("SELECT season_uuid FROM season")
    suspend fun getAllSeasonsUuids(): List<String>

    /**
     * Room expands the list into one placeholder per element, so an empty list matches no row and
     * deletes nothing.
     */
    @Query("DELETE FROM season WHERE season_uuid IN (:seasonsUuids)")
    suspend fun deleteSeasonsByUuids(seasonsUuids: List<String>)

    @Upsert
    suspend fun upsertSeasons(seasons: List<SeasonEntity>)

    @Insert
    suspend fun insertSeasons(newSeason: SeasonEntity)

    /**
     * Returns null when no season has this uuid.
     */
    @Query("SELECT season.title FROM season WHERE season_uuid =:uuidSeason ")
    fun getSeasonNameByUuid(uuidSeason: String): String?

    @Query("SELECT * FROM season ORDER BY end_date DESC LIMIT 1")
    fun getLastSeasonByEndDate(): SeasonEntity?

    @Query("SELECT * FROM season WHERE season_uuid =:uuidSeason LIMIT 1")
    suspend fun getSeasonByUUID(uuidSeason: String): SeasonEntity?

    @Query("SELECT season.id FROM season WHERE season_uuid = :uuidSeason")
    suspend fun getSeasonIdByUuid(uuidSeason: String): Int?

    @Query("SELECT season.season_uuid FROM season WHERE season.id = :seasonId")
    suspend fun getSeasonUuidById(seasonId: Int): String?
    @Query("DELETE FROM season WHERE season_uuid =:uuidSeason")
    fun deleteSeasonByUUID(uuidSeason: String): Int

    @Query("DELETE FROM season WHERE id =:idSeason")
    fun deleteSeasonById(idSeason: String)

    @Query("SELECT * FROM season ORDER BY end_date DESC")
    fun getAllSeasonFlow(): Flow<List<SeasonEntity>>

    @Query("SELECT * FROM season ORDER BY end_date DESC")
    suspend fun getAllSeason(): List<SeasonEntity>

    @Update
    fun updateSeason(season: SeasonEntity)

    @Delete
    fun deleteSeason(season: SeasonEntity)

    /**
     * `COUNT(*)` gives 0 on an empty table and emits again after each change to the table.
     */
    @Query("SELECT COUNT(*) FROM season")
    fun getNumberSeason(): Flow<Int?>

}
