/*
 * Each call copies the annotation's current point into the shared dragged-point state that other
 * drag handlers also read and clear.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotation

class DragPointAction(
    private val draggedPoint: MutableState<Point?>
) : (CircleAnnotation) -> Unit {
    override fun invoke(annotation: CircleAnnotation) {
        draggedPoint.value = annotation.point
    }
}
