/*
 * Wraps the list of Season items to show as one state value.
 */
package io.syvino.scouting.ui.viewModels.states.managment_season

import io.syvino.scouting.ui.adapters.data.Season

data class SeasonListViewState(
    val seasonList : List<Season>
)
