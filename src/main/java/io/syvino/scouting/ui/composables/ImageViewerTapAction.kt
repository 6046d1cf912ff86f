/*
 * Animates a double-tap zoom to maxScale times the viewport width, keeps the tapped point under
 * the finger, and clamps the result to calculateBounds.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified

internal suspend fun ImageViewerState.tapAt(offset: Offset) {
    val size = viewportSize
    if (size != Size.Zero) {
        val defaultWidth = viewportSize.width
        val targetWidth = defaultWidth * maxScale
        val targetHeight = targetWidth / zoom
        // Without a usable tap point, x scales the current offset and y centers the zoomed image.
        var targetOffsetX = offsetXTarget.floatValue * maxScale
        var targetOffsetY = size.height / 2f - targetHeight / 2f

        if (offset.isSpecified && offset.isValid()) {
            // Taps above or below the displayed image do nothing.
            if (offset.y < offsetYTarget.floatValue) {
                return
            }
            if (offset.y > offsetYTarget.floatValue + scaleTarget.floatValue) {
                return
            }

            // Example: with offset 0 and width 1000, a tap at x 600 gives 0.6; at a target width
            // of 2000 the new x offset is 600 - 1200 = -600.
            val percentageX = (offset.x - offsetXTarget.floatValue) / widthTarget.floatValue
            val percentageY = (offset.y - offsetYTarget.floatValue) / scaleTarget.floatValue

            targetOffsetX = offset.x - percentageX * targetWidth
            targetOffsetY = offset.y - percentageY * targetHeight
        }
        val bounds = calculateBounds(targetWidth, targetHeight)
        animateTo(
            targetWidth,
            targetHeight,
            targetOffsetX.coerceAtLeast(bounds.left).coerceAtMost(bounds.right),
            targetOffsetY.coerceAtLeast(bounds.top).coerceAtMost(bounds.bottom)
        )
    }
}
