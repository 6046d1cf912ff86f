// Stand-in for the Mapbox Maps SDK v11 (no rendering): the compose viewport state.
package com.mapbox.maps.extension.compose.animation.viewport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.mapbox.geojson.CoordinateContainer
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.viewport.data.DefaultViewportTransitionOptions
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions
import com.mapbox.maps.toCameraOptions

/**
 * Moves the camera of the MapboxMap it is given to. Camera options set before that are kept and
 * applied when the map composes; cameraState is null until then.
 */
class MapViewportState {
    var cameraState: CameraState? by mutableStateOf(null)
        private set

    private var map: MapboxMap? = null
    private var pending: CameraOptions = CameraOptions.Builder().build()
    private var pendingOverview: OverviewViewportStateOptions? = null
    private val cameraListener: () -> Unit = { cameraState = map?.cameraState }

    fun setCameraOptions(cameraOptions: CameraOptions) {
        val map = map
        if (map != null) {
            map.setCamera(cameraOptions)
        } else {
            pending = CameraOptions.Builder()
                .center(cameraOptions.center ?: pending.center)
                .padding(cameraOptions.padding ?: pending.padding)
                .zoom(cameraOptions.zoom ?: pending.zoom)
                .build()
        }
    }

    fun setCameraOptions(block: CameraOptions.Builder.() -> Unit) =
        setCameraOptions(CameraOptions.Builder().apply(block).build())

    /** Moves at once, then reports the flight finished. */
    fun flyTo(
        cameraOptions: CameraOptions,
        animationOptions: MapAnimationOptions? = null,
        completionListener: ((isFinished: Boolean) -> Unit)? = null,
    ) {
        setCameraOptions(cameraOptions)
        completionListener?.invoke(true)
    }

    /** Moves at once to show the geometry of the options (when the map composes, if it has not yet). */
    fun transitionToOverviewState(
        overviewViewportStateOptions: OverviewViewportStateOptions,
        defaultTransitionOptions: DefaultViewportTransitionOptions = DefaultViewportTransitionOptions.Builder().build(),
        completionListener: ((isFinished: Boolean) -> Unit)? = null,
    ) {
        val map = map
        if (map != null) map.setCamera(overviewCamera(map, overviewViewportStateOptions))
        else pendingOverview = overviewViewportStateOptions
        completionListener?.invoke(true)
    }

    /**
     * Only geometry, geometryPadding and maxZoom reach the camera, and the offset is passed as
     * null; the SDK's overview state also applies the options' padding, bearing, pitch and offset.
     */
    private fun overviewCamera(map: MapboxMap, options: OverviewViewportStateOptions) = map.cameraForCoordinates(
        pointsOf(options.geometry), CameraOptions.Builder().build(), options.geometryPadding, options.maxZoom, null
    )

    private fun pointsOf(value: Any?): List<Point> = when (value) {
        is Point -> listOf(value)
        is GeometryCollection -> value.geometries().flatMap(::pointsOf)
        is CoordinateContainer<*> -> pointsOf(value.coordinates())
        is List<*> -> value.flatMap(::pointsOf)
        else -> emptyList()
    }

    /** Sets only the camera padding. */
    fun updatePadding(padding: EdgeInsets) = setCameraOptions { padding(padding) }

    internal fun attach(map: MapboxMap) {
        this.map = map
        map.setCamera(pending)
        pendingOverview?.let { map.setCamera(overviewCamera(map, it)) }
        pendingOverview = null
        map.cameraListeners.add(cameraListener)
        cameraState = map.cameraState
    }

    internal fun detach(map: MapboxMap) {
        map.cameraListeners.remove(cameraListener)
        if (this.map === map) {
            pending = map.cameraState.toCameraOptions()
            this.map = null
            cameraState = null
        }
    }
}

/**
 * Uses plain remember, so the state is lost when the activity is recreated, unlike the SDK, which
 * keeps it with rememberSaveable.
 */
@Composable
fun rememberMapViewportState(key: String? = null, init: MapViewportState.() -> Unit = {}): MapViewportState =
    remember(key) { MapViewportState().apply(init) }
