/*
 * Moves the map camera for each zoom state. With no bounding boxes and no saved zoom and center,
 * it requests location permission instead. Otherwise it merges the valid boxes into one union and
 * flies there. A union with no width or height is treated as a point, and the camera centres on
 * it.
 */
package io.syvino.scouting.ui.map

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.plugin.gestures.GesturesUtils
import io.syvino.scouting.ui.viewModels.states.ZoomViewState
import kotlinx.coroutines.flow.FlowCollector

class ZoomCollector(private val fragment: MapFragment) : FlowCollector<ZoomViewState> {
    override suspend fun emit(state: ZoomViewState) {
        if (state.bbox.isEmpty() && state.mapZoomAndCenter == null) {
            fragment.requestLocationPermission(updateBounds = false)
        } else {
            val bboxList = state.bbox
                .mapNotNull {
                    // Boxes need at least four values, read by index as min x, min y, max x, max
                    // y; any extra values are ignored.
                    if (it == null || it.size < 4) null else it
                }
            // If every box was dropped, or only mapZoomAndCenter is set, the camera does not
            // change here.
            if (bboxList.isNotEmpty()) {
                // Builds the union of all boxes: [0,0,2,2] and [1,-1,3,1] give [0,-1,3,2].
                val minX = bboxList.reduce { acc, it -> listOf(minOf(acc[0], it[0]), minOf(acc[1], it[1]), maxOf(acc[2], it[2]), maxOf(acc[3], it[3])) }
                // Equal x or equal y bounds, as with a single point, centre the camera on the min
                // corner at zoom 15.
                if (minX[0] == minX[2] || minX[1] == minX[3]) {
                    val point = Point.fromLngLat(minX[0], minX[1])
                    val options = CameraOptions.Builder()
                        .center(point)
                        .zoom(15.0)
                        .build()
                    fragment.binding.mapView.flyToAndLockGestures(fragment.binding.mapView.getMapboxMap(), options)
                } else {
                    val points = arrayOf(
                        Point.fromLngLat(minX[0], minX[1]),
                        Point.fromLngLat(minX[2], minX[3])
                    )
                    // Asks Mapbox for a camera that frames both corners with 100 padding on each
                    // side, passing 13 as the base zoom and 17 as the zoom cap.
                    val options = fragment.binding.mapView.getMapboxMap().cameraForCoordinates(
                        points.toList(),
                        CameraOptions.Builder().zoom(13.0).build(),
                        EdgeInsets(100.0, 100.0, 100.0, 100.0),
                        17.0,
                        null
                    )
                    // Lock map gestures
                    GesturesUtils.getGestures(fragment.binding.mapView).apply {
                        // Only this branch turns off these gestures before the fly; both branches
                        // go through flyToAndLockGestures.
                        scrollEnabled = false
                        rotateEnabled = false
                        pinchToZoomEnabled = false
                    }
                    fragment.binding.mapView.flyToAndLockGestures(fragment.binding.mapView.getMapboxMap(), options)
                }
            }
        }
    }
}
