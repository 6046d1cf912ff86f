package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotation
import io.syvino.scouting.ui.viewModels.states.add_fields.UndoableOperation

class EndDragAction(
    private val index: Int,
    private val points: SnapshotStateList<Point>,
    private val undoStack: SnapshotStateList<UndoableOperation>,
    private val isDragging: MutableState<Boolean>,
    private val draggedPoint: MutableState<Point?>,
    private val selectedPoint: MutableState<Point?>
) : (CircleAnnotation) -> Unit {
    override fun invoke(annotation: CircleAnnotation) {
        val pos = annotation.point

        // Insert the new point at the index; index 0 appends to the end once there are at least 2 points
        val indexToUse = if (index == 0 && points.size >= 2) {
            points.add(pos)
            // Example: with three points, index 0 appends at position 3 and records 3.
            points.size - 1
        } else {
            // add(index, pos) needs index <= points.size; a larger index throws
            // IndexOutOfBoundsException.
            points.add(index, pos)
            index
        }

        // Add to undo stack
        undoStack.add(UndoableOperation.AddPoint(pos, indexToUse))

        // Reset state
        isDragging.value = false
        draggedPoint.value = null
        selectedPoint.value = null
    }
}
