/*
 * Models the screen as loading, error or success, so a `when` over this sealed class must handle
 * all three, and each state carries the workspace role.
 */
package io.syvino.scouting.ui.viewModels.states.fields_screen

import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.ui.viewModels.states.field_details.LayerButtonState
import io.syvino.scouting.ui.viewModels.states.filter.FieldsFilterViewState

sealed class FieldsScreenState {
    /**
     * Declared abstract here so the role can be read without first checking which state is active.
     */
    abstract val workSpaceRole: RoleEnum

    data class Loading(
        override val workSpaceRole: RoleEnum,
    ) : FieldsScreenState()

    data class Error(
        val errorCode: Int,
        override val workSpaceRole: RoleEnum,
    ) : FieldsScreenState()

    /**
     * Only this state carries the list, the selected filter and the layer button data.
     */
    data class Success(
        val fieldsList: List<FieldsListItemState>,
        val selectedFilterState: FieldsFilterViewState,
        val layerButtonState: LayerButtonState,
        override val workSpaceRole: RoleEnum,
    ) : FieldsScreenState()
}
