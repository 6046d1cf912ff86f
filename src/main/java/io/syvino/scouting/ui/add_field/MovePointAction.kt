/*
 * Replaces the point at a fixed index with the annotation's current point. It pushes the old
 * point, the new point and the index onto the undo stack, so the move can be reverted.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotation
import io.syvino.scouting.ui.viewModels.states.add_fields.UndoableOperation

class MovePointAction(
    private val index: Int,
    private val points: SnapshotStateList<Point>,
    private val undoStack: SnapshotStateList<UndoableOperation>
) : (CircleAnnotation) -> Unit {
    override fun invoke(draggedAnnotation: CircleAnnotation) {
        // An index at or past the end of the list is ignored, and nothing is pushed to the undo
        // stack.
        if (index < points.size) {
            val oldPoint = points[index]
            points[index] = draggedAnnotation.point
            undoStack.add(UndoableOperation.MovePoint(oldPoint, draggedAnnotation.point, index))
        }
    }
}
