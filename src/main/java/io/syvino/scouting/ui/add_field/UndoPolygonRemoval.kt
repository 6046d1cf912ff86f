/*
 * Removes the polygon at index only while the pending flag is set. It pushes a RemovePolygon entry
 * holding the shape and its former index onto the undo stack, then clears the flag, so each
 * setting of the flag removes at most one polygon.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mapbox.geojson.Point
import io.syvino.scouting.ui.viewModels.states.add_fields.UndoableOperation
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.undoPolygonRemoval(
    pending: MutableState<Boolean>,
    polygons: SnapshotStateList<List<Point>>,
    index: Int,
    undoStack: SnapshotStateList<UndoableOperation>
) {
    if (pending.value) {
        // removeAt shifts every later polygon down one position, so indices held for those
        // polygons now point one place further on.
        val removedPolygon = polygons.removeAt(index)
        undoStack.add(
            UndoableOperation.RemovePolygon(
                removedPolygon,
                index
            )
        )
        pending.value = false
    }
}
