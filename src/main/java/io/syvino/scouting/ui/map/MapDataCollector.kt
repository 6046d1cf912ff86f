/*
 * Moves the map camera in response to each ZoomViewState emitted by a flow. A null state is
 * ignored. When the state has no zoom-and-center value, the camera fits the union of the state's
 * boxes. Otherwise a usable center and zoom set the camera at once, and a bounding box is flown
 * to. Animated moves go through MapFragment.flyToAndLockGestures, so touch input is held off while
 * the camera flies.
 */
package io.syvino.scouting.ui.map

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.plugin.gestures.gestures
import io.syvino.scouting.ui.viewModels.states.ZoomViewState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the fragment's binding and mapboxMap on every emission, so it must only be collected while
 * the fragment's view exists.
 */
internal class MapDataCollector(private val mapFragment: MapFragment) :
    FlowCollector<ZoomViewState?> {
    override suspend fun emit(value: ZoomViewState?) {
        value?.let {
            val mapZoomAndCenter = it.mapZoomAndCenter
            val center = mapZoomAndCenter?.center
            val zoom = mapZoomAndCenter?.zoom
            val bbox = mapZoomAndCenter?.bbox

            // Box entries are read by index as minLng, minLat, maxLng, maxLat; the min/max fold
            // below relies on that order.
            if (mapZoomAndCenter == null) {
                // Only boxes with all four coordinates take part in the union
                val boxes = it.bbox.mapNotNull { box -> box?.takeIf { b -> b.size >= 4 } }
                if (boxes.isNotEmpty()) {
                    // Seeds the union with the first box and widens it with the rest, e.g.
                    // [0,0,2,2] and [1,-1,3,1] give minLng 0, minLat -1, maxLng 3, maxLat 2.
                    var minLng = boxes[0][0]
                    var minLat = boxes[0][1]
                    var maxLng = boxes[0][2]
                    var maxLat = boxes[0][3]
                    for (box in boxes.drop(1)) {
                        minLng = minOf(minLng, box[0])
                        minLat = minOf(minLat, box[1])
                        maxLng = maxOf(maxLng, box[2])
                        maxLat = maxOf(maxLat, box[3])
                    }

                    // A union with zero width or zero height cannot be fitted, so it is centered
                    // at zoom 15 on its min corner. For example [5,45,5,46] centers on (5,45), not
                    // on its midpoint.
                    if (minLng == maxLng || minLat == maxLat) {
                        val centerPoint = Point.fromLngLat(minLng, minLat)
                        val cameraOptions = CameraOptions.Builder()
                            .center(centerPoint)
                            .zoom(15.0)
                            .build()
                        MapFragment.flyToAndLockGestures(
                            mapFragment.binding.mapView,
                            mapFragment.binding.mapView.getMapboxMap(),
                            cameraOptions
                        )
                    } else {
                        // Fits both union corners with 100 px padding on every side, and caps the
                        // zoom at 17.
                        val cameraOptions = mapFragment.binding.mapView.getMapboxMap()
                            .cameraForCoordinates(
                                listOf(
                                    Point.fromLngLat(minLng, minLat),
                                    Point.fromLngLat(maxLng, maxLat)
                                ), CameraOptions.Builder()
                                    .zoom(13.0)
                                    .build(), EdgeInsets(100.0, 100.0, 100.0, 100.0),
                                17.0,
                                null
                            )
                        // flyToAndLockGestures then switches pinch-to-zoom off again for the
                        // flight.
                        mapFragment.binding.mapView.gestures.scrollEnabled = false
                        mapFragment.binding.mapView.gestures.rotateEnabled = false
                        mapFragment.binding.mapView.gestures
                            .pinchToZoomEnabled = true
                        MapFragment.flyToAndLockGestures(
                            mapFragment.binding.mapView,
                            mapFragment.binding.mapView.getMapboxMap(), cameraOptions
                        )
                    }
                }
            } else if (center != null && zoom != 0.0) {
                mapFragment.mapboxMap?.let { map ->
                    val cameraOptions = CameraOptions.Builder().center(
                        Point.fromJson(center)
                    ).zoom(zoom).build()
                    map.setCamera(cameraOptions)
                }
            } else if (bbox != null) {
                // Same fit as the union case, but it uses the box's southwest and northeast
                // corners directly.
                val cameraOptions = mapFragment.binding.mapView.getMapboxMap()
                    .cameraForCoordinates(
                        listOf(bbox.southwest(), bbox.northeast()), CameraOptions.Builder()
                            .zoom(13.0)
                            .build(), EdgeInsets(100.0, 100.0, 100.0, 100.0),
                        17.0,
                        null
                    )
                mapFragment.binding.mapView.gestures.scrollEnabled = false
                mapFragment.binding.mapView.gestures.rotateEnabled = false
                mapFragment.binding.mapView.gestures.pinchToZoomEnabled = true
                MapFragment.flyToAndLockGestures(
                    mapFragment.binding.mapView,
                    mapFragment.binding.mapView.getMapboxMap(), cameraOptions
                )
            }
        }
    }
}
