/*
 * Requests predicted fields for the visible area when the map goes idle. It does this only at zoom
 * 13 or more, more than 300 ms after the last request, and only if the center has moved since
 * then. It shares the zoom and coordinate states with the other map helpers and uses the
 * fragment's lastMapIdleTime as the throttle timestamp.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableDoubleState
import com.mapbox.maps.MapIdle
import com.mapbox.maps.MapIdleCallback
import com.mapbox.maps.MapView
import com.mapbox.maps.toCameraOptions

class MapIdleListener(
    private val zoomState: MutableDoubleState,
    private val fragment: AddFieldsFragment,
    private val mapView: MapView,
    private val latitudeState: MutableDoubleState,
    private val longitudeState: MutableDoubleState
) : MapIdleCallback {
    override fun run(time: MapIdle) {
        // toInt truncates, so a zoom of 12.9 counts as 12 and is skipped. The idle timestamp is
        // compared with lastMapIdleTime, which is set from System.currentTimeMillis below, so both
        // are epoch milliseconds.
        if (zoomState.doubleValue.toInt() >= 13 && (time.timestamp.time - fragment.lastMapIdleTime) > 300) {
            val center = mapView.mapboxMap.cameraState.center
            if (latitudeState.doubleValue != center.latitude() || longitudeState.doubleValue != center.longitude()) {
                latitudeState.doubleValue = center.latitude()
                longitudeState.doubleValue = center.longitude()
                // Recording the time before the request suppresses further requests for the next
                // 300 ms of idle events.
                fragment.lastMapIdleTime = System.currentTimeMillis()
                val mapboxMap = mapView.mapboxMap
                fragment.viewModel.getFieldsPredict(
                    mapboxMap.coordinateBoundsForCamera(mapboxMap.cameraState.toCameraOptions())
                )
            }
        }
    }
}
