/*
 * Starts a short camera flight to a pending zoom level held in Compose state, with
 * CameraFlyToListener attached so the position is saved when the flight ends.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableDoubleState
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera

suspend fun flyToZoomLevel(
    mapView: MapView,
    fragment: AddFieldsFragment,
    zoomState: MutableDoubleState
) {
    // Flies only while a zoom of 13 is pending; the pending zoom is cleared afterwards
    if (zoomState.doubleValue == 13.0) {
        mapView.camera.flyTo(
            CameraOptions.Builder().zoom(zoomState.doubleValue).build(),
            MapAnimationOptions.Builder()
                .duration(300L)
                .build(),
            CameraFlyToListener(fragment, mapView)
        )
        // Resetting to 0.0 right after starting the flight makes later calls skip the flight until
        // something sets 13 again. The reset does not wait for the animation.
        zoomState.doubleValue = 0.0
    }
}
