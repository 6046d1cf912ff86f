/*
 * Each time a pan gesture ends, the camera's zoom and center are saved through the fragment's view
 * model preference manager.
 */
package io.syvino.scouting.ui.add_field

import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.OnMoveListener
import io.syvino.scouting.ui.viewModels.states.MapZoomCenterState

class MapMoveListener(
    private val fragment: DrawFieldsFragment,
    private val mapView: MapView,
) : OnMoveListener {
    override fun onMove(detector: MoveGestureDetector): Boolean {
        // Returning false does not consume the move, so the map still pans normally.
        return false
    }

    override fun onMoveBegin(detector: MoveGestureDetector) {
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
        // The center is stored as a GeoJSON string produced by toJson.
        val state = MapZoomCenterState(
            mapView.mapboxMap.cameraState.zoom,
            mapView.mapboxMap.cameraState.center.toJson()
        )
        fragment.addFieldsViewModel.prefManager.saveCenterZoomState(state)
    }
}
