/*
 * Reacts to map pan gestures: when a pan ends, it stores the camera's zoom and center in
 * preferences, resets the stored field state and logs a scroll event.
 */
package io.syvino.scouting.ui.map

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.gestures.OnMoveListener
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.viewModels.states.MapZoomCenterState

class MapFragmentOnMoveListener(private val fragment: MapFragment): OnMoveListener {
    /**
     * Returning false leaves the gesture unconsumed, so the map still pans itself.
     */
    override fun onMove(detector: MoveGestureDetector) = false

    override fun onMoveBegin(detector: MoveGestureDetector) {
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
        // Persist the camera position the user moved the map to
        fragment.mapsViewModel.prefManager.saveCenterZoomState(
            MapZoomCenterState(
                zoom = fragment.binding.mapView.mapboxMap.cameraState.zoom,
                center = fragment.binding.mapView.mapboxMap.cameraState.center.toJson(),
                null
            )
        )
        // The stored field state is set to null on every pan end, alongside the camera state just
        // saved.
        fragment.mapsViewModel.prefManager.saveMapFieldState(null)
        fragment.fieldsViewModel.analyticsManager.logUiEvent(AnalyticsManager.UIEvents.MAP_SCROLL)
    }
}
