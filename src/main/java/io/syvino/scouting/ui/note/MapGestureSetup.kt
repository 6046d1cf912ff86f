/*
 * Prepares a created MapView by keeping view annotations synchronized with the map, then
 * registering a listener that drives the shared isMoving flag during move gestures.
 */
package io.syvino.scouting.ui.note

import androidx.compose.runtime.MutableState
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.viewannotation.ViewAnnotationUpdateMode

class MapGestureSetup(
    private val isMoving: MutableState<Boolean>
) {
    suspend operator fun invoke(mapView: MapView) {
        mapView.viewAnnotationManager.setViewAnnotationUpdateMode(
            ViewAnnotationUpdateMode.MAP_SYNCHRONIZED
        )
        mapView.gestures.addOnMoveListener(MapMoveListener(isMoving))
    }
}
