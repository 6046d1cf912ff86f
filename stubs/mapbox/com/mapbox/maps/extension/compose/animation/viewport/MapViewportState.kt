// Stand-in for the Mapbox Maps SDK v11 (no rendering): the compose viewport state.
package com.mapbox.maps.extension.compose.animation.viewport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CameraState
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.plugin.animation.MapAnimationOptions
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

    /** Sets only the camera padding. */
    fun updatePadding(padding: EdgeInsets) = setCameraOptions { padding(padding) }

    internal fun attach(map: MapboxMap) {
        this.map = map
        map.setCamera(pending)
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

@Composable
fun rememberMapViewportState(key: String? = null, init: MapViewportState.() -> Unit = {}): MapViewportState =
    remember(key) { MapViewportState().apply(init) }
