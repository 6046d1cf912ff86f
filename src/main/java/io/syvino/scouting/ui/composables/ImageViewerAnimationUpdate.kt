/*
 * Maps each frame of a Float animation onto up to four viewer states through linear functions of
 * the form scale * value + shift, and stores the running scope on the viewer state.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D

class ImageViewerAnimationUpdate constructor(
    private val viewerState: ImageViewerState,
    private val xScale: Float,
    private val xShift: Float,
    private val yScale: Float,
    private val yShift: Float,
    private val altScale: Float,
    private val altShift: Float,
    private val zoomScale: Float,
    private val zoomShift: Float
) : (AnimationScope<Float, AnimationVector1D>) -> Unit {

    override fun invoke(scope: AnimationScope<Float, AnimationVector1D>) {
        viewerState.scaleAnimation = scope
        val value = scope.value

        // A zero scale leaves that state untouched; xScale 2 and xShift 10 at value 0.5 give width
        // 11.
        if (xScale != 0f)
            viewerState.widthState.floatValue = xScale * value + xShift
        if (yScale != 0f)
            viewerState.scaleState.floatValue = yScale * value + yShift

        if (altScale != 0f) viewerState.offsetXState.floatValue = altScale * value + altShift
        if (zoomScale != 0f) viewerState.offsetYState.floatValue = zoomScale * value + zoomShift
    }
}
