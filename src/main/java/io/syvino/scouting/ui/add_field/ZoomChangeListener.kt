/*
 * Copies the camera's animated zoom into Compose state.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableState
import com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener

class ZoomChangeListener<T : Number>(
    private val belowZoomState: MutableState<Boolean>,
    private val zoomState: MutableDoubleState
) : CameraAnimatorChangeListener<T> {
    override fun onChanged(value: T) {
        // Truncation means 12.99 still counts as below 13, which matches the toInt check in
        // MapIdleListener.
        belowZoomState.value = (value.toDouble().toInt() < 13)
        zoomState.doubleValue = value.toDouble()
    }
}
