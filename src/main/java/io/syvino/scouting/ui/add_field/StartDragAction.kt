/*
 * Starts a drag: it raises the dragging flag, stores the annotation's point as the dragged point
 * and clears any selection, which EndDragAction later resets.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotation

class StartDragAction(
    private val isDragging: MutableState<Boolean>,
    private val draggedPoint: MutableState<Point?>,
    private val selectedPoint: MutableState<Point?>
) : (CircleAnnotation) -> Unit {
    override fun invoke(annotation: CircleAnnotation) {
        isDragging.value = true
        draggedPoint.value = annotation.point
        selectedPoint.value = null
    }
}
