/*
 * Models the draw-fields screen as one of three states: loading, an error carrying an integer
 * code, or success with its display data.
 */
package io.syvino.scouting.ui.viewModels.states.add_fields

sealed interface DrawFieldsScreenState {
    data object Loading: DrawFieldsScreenState

    data class Error(val errorCode: Int): DrawFieldsScreenState

    data class Success(
        val workspaceColor: Int,
        val tabItems: List<TabItem>,
        val translateData: TranslateAddFieldsState,
        val fieldMapState: DrawFieldsMapState,
        val isAskGeos: Boolean
    ): DrawFieldsScreenState
}
