/*
 * Applies each non-null visibility state to the map fragment. It shows or hides the marker,
 * add-field and layer buttons and sets the selected index, all from the viewer flag and the field
 * count.
 */
package io.syvino.scouting.ui.map

import android.view.View
import io.syvino.scouting.ui.viewModels.states.VisibilityMapViewState
import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(private val fragment: MapFragment) : FlowCollector<VisibilityMapViewState?> {
    override suspend fun emit(state: VisibilityMapViewState?) {
        state?.let {
            // A null or non-positive count means no fields, so a count of 0 hides the marker and
            // layer buttons for everyone and sets selectedIndex to 0.
            val isViewer = it.isViewer
            val fieldsCount = it.fieldsCount

            // Button visibility
            fragment.binding.markerAddButton.visibility = if (isViewer || (fieldsCount == null || fieldsCount <= 0)) View.GONE else View.VISIBLE
            // Only the viewer flag decides this button; the field count plays no part.
            fragment.binding.addFieldButton.visibility = if (isViewer) View.GONE else View.VISIBLE
            // Only the field count decides this button; viewers still see it when fields exist.
            fragment.binding.layerButton.visibility = if (fieldsCount == null || fieldsCount <= 0) View.GONE else View.VISIBLE
            // Fields count, zero for viewers
            fragment.selectedIndex = if (isViewer || (fieldsCount == null || fieldsCount <= 0)) 0 else fieldsCount
        }
    }
}
