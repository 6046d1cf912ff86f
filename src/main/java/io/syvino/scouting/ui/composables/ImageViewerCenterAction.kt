/*
 * When the viewport has been measured, this animates the image to the viewport's width and
 * scaledWidth's height, left-aligned and vertically centered.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.ui.geometry.Size

internal suspend fun ImageViewerState.centerIfSized() {
    val size = viewportSize
    if (size != Size.Zero) {
        val height = scaledWidth
        animateTo(
            viewportSize.width,
            height,
            0f,
            size.height / 2f - height / 2f
        )
    }
}
