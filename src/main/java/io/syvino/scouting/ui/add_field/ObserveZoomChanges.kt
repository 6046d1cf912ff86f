/*
 * Registers a ZoomChangeListener on the camera plugin, so every zoom change updates the shared
 * zoom value and the below-13 flag.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.camera

suspend fun observeZoomChanges(
    mapView: MapView,
    belowZoomState: MutableState<Boolean>,
    zoomState: MutableDoubleState
) {
    mapView.camera.addCameraZoomChangeListener(
        ZoomChangeListener(belowZoomState, zoomState)
    )
}
