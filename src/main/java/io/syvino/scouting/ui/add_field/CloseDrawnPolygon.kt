package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mapbox.geojson.Point
import io.syvino.scouting.ui.viewModels.states.add_fields.UndoableOperation

fun closeDrawnPolygon(
    isPolygonPending: MutableState<Boolean>,
    points: SnapshotStateList<Point>,
    polygons: SnapshotStateList<List<Point>>,
    undoStack: SnapshotStateList<UndoableOperation>
) {
    // With fewer than three points nothing changes and the polygon stays pending.
    if (isPolygonPending.value) {
        // Close the polygon once it has at least three points
        if (points.size >= 3) {
            // Add the completed polygon to the list of polygons
            val polygon = points.toList()
            polygons.add(polygon)

            // Track for undo
            undoStack.add(UndoableOperation.AddPolygon(polygon))

            // Clear the points for the next polygon
            points.clear()
            isPolygonPending.value = false
        }
    }
}
