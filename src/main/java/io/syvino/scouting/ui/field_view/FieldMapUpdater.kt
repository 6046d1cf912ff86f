/*
 * Applies a FieldMapState to a map holder whose type depends on mode: mode 0 sets the viewport
 * camera, and any other mode sets the image source's coordinates and url.
 */
package io.syvino.scouting.ui.field_view

import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.mapbox.maps.extension.compose.style.sources.generated.ImageSourceState
import io.syvino.scouting.ui.viewModels.states.field_details.FieldMapState

private class FieldMapUpdater(
    private val mapState: FieldMapState,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(v: Any) {
        // The argument must match the mode, because passing an ImageSourceState with mode 0 throws
        // ClassCastException at the cast.
        when (mode) {
            0 -> {
                val state = (v as MapViewportState)
                state.setCameraOptions(mapState.cameraOptions)
            }

            else -> {
                val state = (v as ImageSourceState)
                state.coordinates = mapState.imageSourceModel.imageSourceCoordinates
                state.url = mapState.imageSourceModel.imageUrl
            }
        }

    }
}
