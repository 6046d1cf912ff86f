/*
 * Models a suggested-names list as exactly one of three cases: still loading, loaded strings, or
 * an error message.
 */
package io.syvino.scouting.ui.viewModels.states.edit_crop

sealed interface SuggestionNamesListState {
    data object Loading: SuggestionNamesListState
    data class Success(val list: List<String>): SuggestionNamesListState
    data class Error(val errorMessage: String): SuggestionNamesListState
}
