/*
 * Creates a MapIdleListener over the shared zoom and coordinate states and subscribes it to the
 * map's idle events, so field predictions refresh when the camera settles.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableDoubleState
import com.mapbox.maps.MapView

suspend fun subscribeToMapIdle(
    mapView: MapView,
    fragment: AddFieldsFragment,
    zoomState: MutableDoubleState,
    latitudeState: MutableDoubleState,
    longitudeState: MutableDoubleState
) {
    val mapListener = MapIdleListener(
        zoomState = zoomState,
        fragment = fragment,
        mapView = mapView,
        latitudeState = latitudeState,
        longitudeState = longitudeState
    )

    // Attach the listener to the map
    mapView.mapboxMap.subscribeMapIdle(mapListener)
}
