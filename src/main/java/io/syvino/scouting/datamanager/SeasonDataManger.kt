/*
 * Declares the season operations the app relies on: flows that observe stored season rows, suspend
 * lookups by uuid, and create, edit and delete calls that report success or failure through
 * Result.
 */
package io.syvino.scouting.datamanager

import io.syvino.scouting.data.database.entity.SeasonEntity
import io.syvino.scouting.network.models.CreateSeasonBody
import io.syvino.scouting.ui.viewModels.states.managment_season.EditSeasonRequestViewState
import kotlinx.coroutines.flow.Flow

interface SeasonDataManger {

    fun getNumberSeasonFlow(): Flow<Int?>

    /**
     * Unlike deleteSeason, this is neither suspend nor returns a Result, so callers get no failure
     * signal.
     */
    fun deleteSeasonLocaleData(uuid: String)

    suspend fun getSeasonNameByUuid(seasonUuid: String): String?

    suspend fun getSeasonByUuid(uuid: String): SeasonEntity?

    suspend fun getSeasonIdByUuid(seasonUuid: String): Int?

    suspend fun deleteSeason(uuid: String): Result<Unit>

    /**
     * List elements are nullable, so collectors must handle null entries.
     */
    fun getAllSeasonFlow(): Flow<List<SeasonEntity?>>

    suspend fun getLastSeasonByEndDate(): SeasonEntity?

    suspend fun createSeason(createSeasonBody: CreateSeasonBody): Result<Unit>

    suspend fun editSeason(editSeasonRequestViewState: EditSeasonRequestViewState): Result<Unit>
}
