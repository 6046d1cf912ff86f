/*
 * Launches image-viewer gesture work in the given coroutine scope, one new coroutine per call.
 * Constructor argument order picks the mode: (scope, state) takes the fling path for a Velocity,
 * and (state, scope) takes the drag path for an Offset.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImageViewerFlingHandler private constructor(
    private val mode: Int,
    private val viewerState: ImageViewerState,
    private val scope: CoroutineScope
) : (Any?) -> Unit {

    constructor(viewerState: ImageViewerState, scope: CoroutineScope) : this(1, viewerState, scope)

    constructor(scope: CoroutineScope, viewerState: ImageViewerState) : this(0, viewerState, scope)

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val velocity = p1 as Velocity
                scope.launch {
                    flingImageViewer(viewerState, velocity)
                }
            }
            else -> {
                val dragAmount = p1 as Offset
                // While isWidthChanged() is true, the drag amount is ignored and resetImageOffset
                // runs instead of dragImageOffset.
                if (viewerState.isWidthChanged()) {
                    scope.launch {
                        resetImageOffset(viewerState)
                    }
                } else {
                    scope.launch {
                        dragImageOffset(viewerState, dragAmount)
                    }
                }
            }
        }
    }

}
