package io.syvino.scouting.ui.composables

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

internal fun ImageViewerState.onZoom(centroid: Offset, zoomChange: Float) {
    if (viewportSize == Size.Zero || widthState.floatValue == 0f) return
    cancelAnimations()
    // The width stays between minScale and maxScale viewport widths; the height keeps the ratio in zoom.
    val newWidth = (widthState.floatValue * zoomChange)
        .coerceIn(viewportSize.width * minScale, viewportSize.width * maxScale)
    val newHeight = newWidth / zoom
    // The point under the centroid stays under it.
    val factor = newWidth / widthState.floatValue
    val offset = calculateBounds(newWidth, newHeight).clampOffset(
        Offset(
            centroid.x - (centroid.x - offsetXState.floatValue) * factor,
            centroid.y - (centroid.y - offsetYState.floatValue) * factor
        )
    )
    widthState.floatValue = newWidth
    scaleState.floatValue = newHeight
    offsetXState.floatValue = offset.x
    offsetYState.floatValue = offset.y
}
