/*
 * Mirrors the map's move gesture into a shared Compose flag that is true from gesture start until
 * it ends.
 */
package io.syvino.scouting.ui.note

import androidx.compose.runtime.MutableState
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.maps.plugin.gestures.OnMoveListener

class MapMoveListener(
    private val isMoving: MutableState<Boolean>
) : OnMoveListener {
    /**
     * Returning false leaves the move unconsumed, so the map still pans.
     */
    override fun onMove(detector: MoveGestureDetector): Boolean = false
    override fun onMoveBegin(detector: MoveGestureDetector) {
        isMoving.value = true
    }

    override fun onMoveEnd(detector: MoveGestureDetector) {
        isMoving.value = false
    }
}
