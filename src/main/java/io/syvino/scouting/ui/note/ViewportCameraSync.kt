/*
 * Keeps the viewport camera in step with a Float state: each change is read through snapshotFlow,
 * widened to Double and applied by ViewportCameraCollector.
 */
package io.syvino.scouting.ui.note

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import kotlinx.coroutines.flow.distinctUntilChanged

class ViewportCameraSync(
    private val state: State<Float>,
    private val viewportState: MapViewportState
) {

    suspend operator fun invoke() {
        val flow = snapshotFlow { state.value }
        val mappedFlow = FloatToDoubleFlow(flow)
        // collect only returns when the calling coroutine is cancelled.
        mappedFlow.distinctUntilChanged().collect(ViewportCameraCollector(viewportState))
    }
}
