package io.syvino.scouting.datamanager

import io.syvino.scouting.network.models.BaseResponse
import io.syvino.scouting.network.models.CreateSeasonBody
import io.syvino.scouting.ui.viewModels.states.managment_season.EditSeasonRequestViewState
import kotlinx.coroutines.flow.Flow

interface SeasonDataManger {

    /**
     * Emitted values may wrap a null season, so collectors must handle that case.
     */
    fun observeSeasons(): Flow<ResultWrapper<Season?>>

    fun removeSeason(uuid: String)

    suspend fun fetchSeasonByUuid(uuid: String): ResultWrapper<Season>

    /**
     * Accepts a null uuid, unlike fetchSeasonByUuid and getSeasonIdByUuid.
     */
    suspend fun getSeasonByUuid(uuid: String?): ResultWrapper<Season>

    suspend fun getSeasonIdByUuid(uuid: String): ResultWrapper<Long>

    suspend fun syncSeason(uuid: String)

    fun getAllSeasonFlow(): Flow<ResultWrapper<List<Season>>>

    suspend fun getActiveSeasonId(): ResultWrapper<Long>

    /**
     * Returns the whole BaseResponse, not only the SeasonStatus, so callers unwrap it themselves.
     */
    suspend fun createSeason(body: CreateSeasonBody): ResultWrapper<BaseResponse<SeasonStatus>>

    suspend fun updateSeason(newSeason: EditSeasonRequestViewState): ResultWrapper<Unit>
}
