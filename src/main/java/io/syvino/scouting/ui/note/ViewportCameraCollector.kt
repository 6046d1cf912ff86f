/*
 * Turns each received padding value into camera options through CameraPaddingSetter and applies
 * them to the viewport state.
 */
package io.syvino.scouting.ui.note

import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import kotlinx.coroutines.flow.FlowCollector

class ViewportCameraCollector(
    private val viewportState: MapViewportState
) : FlowCollector<Double> {
    override suspend fun emit(value: Double) {
        viewportState.setCameraOptions(CameraPaddingSetter(value))
    }
}
