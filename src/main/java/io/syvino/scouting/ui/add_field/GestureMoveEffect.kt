/*
 * Ties a Mapbox move-gesture listener to the lifetime of a Compose DisposableEffect, so each pan
 * the user finishes stores the camera's zoom and center through the fragment's preference manager.
 * invoke registers the listener and returns a result whose dispose removes that same listener
 * instance. Leaving the effect therefore stops the saving and leaves no extra listeners on the
 * map.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.OnMoveListener
import com.mapbox.maps.plugin.gestures.gestures
import io.syvino.scouting.ui.viewModels.states.MapZoomCenterState

class GestureMoveEffect(
    private val fragment: AddFieldsFragment
) : (DisposableEffectScope, MapView) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope, mapView: MapView): DisposableEffectResult {
        val gesture = mapView.gestures
        val listener =
            object : OnMoveListener {
                override fun onMove(detector: MoveGestureDetector): Boolean {
                    // Returning false leaves the gesture to the map's own handling, so panning
                    // still moves the camera.
                    return false
                }

                override fun onMoveBegin(detector: MoveGestureDetector) {}

                // Saving on move end, not in onMove, writes once per gesture, after the camera has
                // stopped.
                override fun onMoveEnd(detector: MoveGestureDetector) {
                    fragment.viewModel.prefManager.saveCenterZoomState(
                        MapZoomCenterState(
                            mapView.mapboxMap.cameraState.zoom,
                            mapView.mapboxMap.cameraState.center.toJson()
                        )
                    )
                }
            }
        gesture.addOnMoveListener(listener)
        return object : DisposableEffectResult {
            override fun dispose() {
                gesture.removeOnMoveListener(listener)
            }
        }
    }
}
