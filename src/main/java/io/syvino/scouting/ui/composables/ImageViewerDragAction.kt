/*
 * Builds a pointer-input modifier that reports drag deltas and, when a drag ends or is cancelled,
 * the release velocity measured by a VelocityTracker. When horizontal is false, only vertical
 * drags are detected, and they are reported with x set to zero. The new detector is placed ahead
 * of the receiver's modifiers.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity

// Gesture detection restarts whenever [key] changes
internal fun Modifier.draggableInfinity(
    key: Boolean,
    horizontal: Boolean,
    onDrag: (dragAmount: Offset) -> Unit,
    onDragStopped: (velocity: Velocity) -> Unit
): Modifier {
    // Shared by both branches and reset after each end or cancel, so each gesture's velocity uses
    // only its own samples.
    val tracker = VelocityTracker()
    return Modifier.pointerInput(key) {
        if (horizontal) {
            detectDragGestures(onDragEnd = {
                onDragStopped.invoke(tracker.calculateVelocity())
                tracker.resetTracking()
            }, onDragCancel = {
                onDragStopped.invoke(tracker.calculateVelocity())
                tracker.resetTracking()
            }, onDrag = { change, dragAmount ->
                tracker.addPosition(change.uptimeMillis, change.position)
                onDrag.invoke(dragAmount)
            })
        } else {
            detectVerticalDragGestures(onDragEnd = {
                onDragStopped.invoke(tracker.calculateVelocity())
                tracker.resetTracking()
            }, onDragCancel = {
                onDragStopped.invoke(tracker.calculateVelocity())
                tracker.resetTracking()
            }, onVerticalDrag = { change, dragAmount ->
                tracker.addPosition(change.uptimeMillis, change.position)
                onDrag.invoke(Offset(0f, dragAmount))
            })
        }
    }.then(this)
}
