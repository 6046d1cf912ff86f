/*
 * Pairs a season id with the CreateSeasonBody payload to form an edit request.
 */
package io.syvino.scouting.ui.viewModels.states.managment_season

import io.syvino.scouting.network.models.CreateSeasonBody

data class EditSeasonRequestViewState(
    val idSeason : String,
    val createSeasonBody: CreateSeasonBody
)
