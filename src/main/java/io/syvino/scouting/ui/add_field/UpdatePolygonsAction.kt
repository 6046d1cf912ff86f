/*
 * Commits the points being drawn as a polygon. It either replaces the selected saved polygon or
 * appends a new one, then empties the working point list for the next shape.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mapbox.geojson.Point
import io.syvino.scouting.managers.AnalyticsManager

class UpdatePolygonsAction(
    private val currentPolygons: SnapshotStateList<Point>,
    private val selectedIndex: MutableIntState,
    private val savedPolygons: SnapshotStateList<List<Point>>,
    private val isDrawing: MutableState<Boolean>,
    private val fragment: DrawFieldsFragment
) : () -> Unit {
    override fun invoke() {
        // A polygon needs at least three points
        if (currentPolygons.size < 3) return

        // An index of zero or more means a saved polygon is being edited. It is overwritten in
        // place and the index reset to -1, meaning no selection.
        if (selectedIndex.intValue >= 0) {
            // toList makes a new list, so the clear at the end does not empty the saved polygon.
            savedPolygons[selectedIndex.intValue] = currentPolygons.toList()
            selectedIndex.intValue = -1
        } else {
            // Only a newly added polygon switches the drawing flag on and logs the draw event.
            savedPolygons.add(currentPolygons.toList())
            isDrawing.value = true

            fragment.addFieldsViewModel.analyticsManager.logUiEvent(AnalyticsManager.UIEvents.SELECT_DRAW)
        }
        currentPolygons.clear()
    }
}
