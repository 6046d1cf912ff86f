/*
 * Persists the camera's resting zoom and center through the fragment's view model preference
 * manager once a camera animation ends; flyToZoomLevel passes it as the listener for its flight.
 */
package io.syvino.scouting.ui.add_field

import android.animation.Animator
import com.mapbox.maps.MapView
import io.syvino.scouting.ui.viewModels.states.MapZoomCenterState

/**
 * Saves the camera's zoom and center once the fly-to animation ends.
 */
class CameraFlyToListener(
    private val fragment: AddFieldsFragment,
    private val mapView: MapView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Reads the camera state when the animation ends, so the stored values match where the camera
     * stopped. The center point is stored as its GeoJSON text.
     */
    override fun onAnimationEnd(animation: Animator) {
        fragment.viewModel.prefManager.saveCenterZoomState(
            MapZoomCenterState(
                mapView.mapboxMap.cameraState.zoom,
                mapView.mapboxMap.cameraState.center.toJson()
            )
        )
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
