/*
 * Four function objects, each bound to a FieldsFragment, carry out one fields-screen action when
 * invoked. Two of them clear the saved map field state and then navigate to the add-field screen
 * with the argument "FROM_FIELD"; one of these first logs an ADD_FIELD_CLICK event. The other two
 * open bottom sheets in the fragment's child fragment manager.
 */
package io.syvino.scouting.ui.fields

import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.bottom_sheets.GroupBottomSheet
import io.syvino.scouting.ui.bottom_sheets.MapLayerFilerBottomSheet

class FieldsFragmentAction0(
    private val fragment: FieldsFragment
) : () -> Unit {
    override fun invoke() {
        val action =
            FieldsFragmentDirections.actionNavigationFieldsToAddFieldsFragment("FROM_FIELD")

        fragment.viewModel.prefManager.saveMapFieldState(null)
        // navController is nullable, so when it is null nothing navigates, but the saved state has
        // already been cleared.
        fragment.navController?.navigate(action)
    }
}

class FieldsFragmentAction1(
    private val fragment: FieldsFragment
) : () -> Unit {
    override fun invoke() {
        // Logging happens first, so the click is recorded even if navigation is skipped.
        fragment.viewModel.analyticsManager.logUiEvent(AnalyticsManager.UIEvents.ADD_FIELD_CLICK)
        val action = FieldsFragmentDirections.actionNavigationFieldsToAddFieldsFragment("FROM_FIELD")
        fragment.viewModel.prefManager.saveMapFieldState(null)
        fragment.navController?.navigate(action)
    }
}

class FieldsFragmentAction2(
    private val fragment: FieldsFragment
) : () -> Unit {
    override fun invoke() {
        // The tag names the sheet inside the child fragment manager.
        GroupBottomSheet().show(fragment.childFragmentManager, "GroupBottomSheet")
    }
}

class FieldsFragmentAction3(
    private val fragment: FieldsFragment
) : () -> Unit {
    override fun invoke() {
        MapLayerFilerBottomSheet().show(fragment.childFragmentManager, "LayerBottomSheet")
    }
}
