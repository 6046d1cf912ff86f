/*
 * Runs one loop per gesture, from the first touch until every pointer lifts or another handler
 * consumes a change. Zoom factors are held back until the gesture counts as a pinch. After that,
 * each frame's zoom change is reported and the pointers that moved are consumed.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import kotlin.math.abs

/**
 * Reports pinch zoom changes with their centroid once the accumulated zoom has passed the touch slop.
 */
suspend fun PointerInputScope.detectZoom(onGesture: (centroid: Offset, zoom: Float) -> Unit) {
    awaitEachGesture {
        val touchSlop = viewConfiguration.touchSlop
        var scale = 1f
        var isZoom = false
        awaitFirstDown(requireUnconsumed = false)
        do {
            val event = awaitPointerEvent()
            val canceled = event.changes.any { it.isConsumed }
            if (!canceled) {
                val zoomChange = event.calculateZoom()

                if (!isZoom) {
                    scale *= zoomChange
                    // Example: fingers 200 px from their centroid that pinch to a scale of 1.05
                    // give 0.05 × 200 = 10 px, and this must exceed touchSlop before zooming
                    // starts.
                    val centerCorrection = abs(1 - scale) * event.calculateCentroidSize(useCurrent = false)
                    if (centerCorrection > touchSlop)
                        isZoom = true
                }

                if (isZoom) {
                    val centroid = event.calculateCentroid(useCurrent = false)

                    // Frames with no scale change, such as a pure two-finger pan, are not
                    // reported.
                    if (zoomChange != 1f)
                        onGesture(centroid, zoomChange)

                    // Consuming the moved pointers stops other detectors from also handling this
                    // pinch.
                    event.changes.forEach {
                        if (it.positionChanged()) {
                            it.consume()
                        }
                    }
                }
            }
        } while (!canceled && event.changes.any { it.pressed })
    }
}
