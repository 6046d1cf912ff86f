/*
 * Registers a click handler on the "fields-fill" map layer that toggles a field's selection once
 * the map is zoomed in far enough. A click on a field not yet added flips the feature's "selected"
 * state, logs an analytics event and toggles the field id in the shared selectedIds set. It then
 * tells the fragment's view model whether that field is now selected.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import com.mapbox.maps.extension.compose.style.StyleState
import com.mapbox.maps.interactions.FeatureState
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.viewModels.states.add_fields.AddFieldsScreenState

internal class FieldSelectionLayerBinder(
    private val zoomState: MutableDoubleState,
    private val selectedIds: MutableState<Set<String>>,
    private val fragment: AddFieldsFragment,
    private val successState: AddFieldsScreenState.Success,
) : (StyleState) -> Unit {

    override fun invoke(state: StyleState) {
        state.styleInteractionsState.onLayerClicked("fields-fill") { feature, _ ->
            if (zoomState.doubleValue < successState.fieldMapState.zoomLevel) {
                // Below the success state's zoomLevel the click is ignored but still reported as
                // handled.
                return@onLayerClicked true
            }
            val fieldId = feature.properties.getString("id")
            // Only features whose is_added_fields property is the string "false" can be toggled.
            // Any other value makes the click a no-op.
            if (feature.properties.getString("is_added_fields") == "false") {
                // A feature with no "selected" state yet counts as unselected, so the first click
                // selects it.
                val isSelected = feature.state.getBooleanState("selected") ?: false
                setFeatureState(feature, FeatureState { addBooleanState("selected", !isSelected) })
                fragment.viewModel.analyticsManager.logUiEvent(AnalyticsManager.UIEvents.SELECT_PREDICT)
                // A new set is built instead of mutating the old one, so the assignment below
                // gives the state an unequal value.
                val updatedSelectedIds = if (selectedIds.value.contains(fieldId)) {
                    selectedIds.value.minus(fieldId)
                } else {
                    selectedIds.value.plus(fieldId)
                }
                selectedIds.value = updatedSelectedIds
                val isFieldSelected = updatedSelectedIds.contains(fieldId)
                fragment.viewModel.updateSelectedField(fieldId, isFieldSelected)
            }
            // Returning true marks the click as consumed.
            true
        }
    }
}
