/*
 * Models an edit's progress as one of four states, and only Error carries data, its message.
 */
package io.syvino.scouting.ui.viewModels.states.managment_season

sealed class SeasonEditViewState {
    object Idle : SeasonEditViewState()
    object Loading : SeasonEditViewState()
    object Success : SeasonEditViewState()
    data class Error(val message: String) : SeasonEditViewState()
}
