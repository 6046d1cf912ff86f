/*
 * Sealed states for the add-fields screen, so a `when` over them can cover loading, error and
 * success.
 */
package io.syvino.scouting.ui.viewModels.states.add_fields

sealed interface AddFieldsScreenState {
    data class Success(
        val workspaceColor: Int,
        val tabItems: List<TabItem>,
        val translateData: TranslateAddFieldsState,
        val fieldMapState: CreateFieldsMapState,
        val isAskGeos: Boolean
    ) : AddFieldsScreenState

    data class Error(
        val errorCode: Int
    ) : AddFieldsScreenState

    /**
     * Singleton, since loading carries no data.
     */
    data object Loading : AddFieldsScreenState
}
