/*
 * Edits a season and publishes the outcome through mutableCreateSeasonState: Loading first, then
 * Success or Error from the Result that editSeason returns.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.network.models.CreateSeasonBody
import io.syvino.scouting.ui.viewModels.states.managment_season.EditSeasonRequestViewState
import io.syvino.scouting.ui.viewModels.states.managment_season.SeasonEditViewState

internal suspend fun MapsViewModel.runEditSeason(
    seasonId: String,
    name: String,
    startDate: String,
    endDate: String
) {
    mutableCreateSeasonState.value = SeasonEditViewState.Loading
    // The season id is also sent as parentId in the request body.
    val body = CreateSeasonBody(
        name = name,
        startDate = startDate,
        endDate = endDate,
        parentId = seasonId
    )
    val result = editSeason(
        EditSeasonRequestViewState(
            seasonId = seasonId,
            body = body
        )
    )
    val error = result.exceptionOrNull()
    if (error == null) {
        mutableCreateSeasonState.value = SeasonEditViewState.Success
    } else {
        // Falls back to fixed text when the exception carries no message.
        mutableCreateSeasonState.value = SeasonEditViewState.Error(
            error.message ?: "Unknown error"
        )
    }
}
