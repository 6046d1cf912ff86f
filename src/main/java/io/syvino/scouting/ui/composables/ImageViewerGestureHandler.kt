/*
 * Handles image-viewer gestures and animation frames through one untyped callback. Mode 0 applies
 * a pan delta, mode 1 runs the state's reset action, mode 2 follows an Offset animation frame, and
 * higher modes mirror a Float animation into the vertical offset. Animation modes store their
 * scope on ImageViewerState. The pan mode calls cancelAnimations first, so a running animation
 * stops driving the offsets once the user drags.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.ui.geometry.Offset

class ImageViewerGestureHandler constructor(
    private val viewerState: ImageViewerState,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val delta = p1 as Offset
                with(viewerState) {
                    cancelAnimations()
                    // When the image is resized or fits the width, the delta is added to the
                    // current offset, and the sum goes through clampOffset on bounds computed from
                    // the current width and scale states.
                    if (isWidthChanged || isAspectFitWidth) {
                        with(
                            calculateBounds(
                                newWidth = widthState.floatValue,
                                newHeight = scaleState.floatValue
                            )
                        ) {
                            val correctOffset = clampOffset(
                                Offset(
                                    x = offsetXState.floatValue,
                                    y = offsetYState.floatValue
                                ) + delta
                            )
                            offsetXState.floatValue = correctOffset.x
                            offsetYState.floatValue = correctOffset.y
                        }
                    } else {
                        // Otherwise only the vertical part is used. Downward deltas always apply,
                        // but upward ones apply only while the offset is above zero: from 5, a
                        // delta of -20 gives -15, and a further -20 is then ignored.
                        if (delta.y <= 0) {
                            if (offsetYState.floatValue > 0f) {
                                offsetYState.floatValue += delta.y
                            }
                        } else {
                            offsetYState.floatValue += delta.y
                        }
                    }
                }
            }
            1 -> {
                viewerState.onResetAction?.invoke()
            }
            2 -> {
                val offsetAnimation = p1 as AnimationScope<Offset, AnimationVector2D>
                viewerState.offsetAnimation = offsetAnimation
                with(
                    viewerState.calculateBounds(
                        newWidth = viewerState.widthState.floatValue,
                        newHeight = viewerState.scaleState.floatValue
                    )
                ) {
                    // The animation is cancelled and its stored scope cleared when both
                    // coordinates lie outside the bounds at once.
                    if (offsetAnimation.value.x !in left..right && offsetAnimation.value.y !in top..bottom) {
                        viewerState.offsetAnimation = null
                        offsetAnimation.cancelAnimation()
                    } else {
                        // Frames keep moving the offsets, each clamped to the bounds, only while
                        // the velocity magnitude exceeds 300. Slower frames cancel the animation
                        // and clear the stored scope.
                        if (offsetAnimation.velocity.getDistance() > 300f) {
                            with(
                                viewerState.calculateBounds(
                                    newWidth = viewerState.widthState.floatValue,
                                    newHeight = viewerState.scaleState.floatValue
                                ).clampOffset(offsetAnimation.value)
                            ) {
                                viewerState.offsetXState.floatValue = x
                                viewerState.offsetYState.floatValue = y
                            }
                        } else {
                            viewerState.offsetAnimation = null
                            offsetAnimation.cancelAnimation()
                        }
                    }
                }
            }
            else -> {
                val boundsAnimation =
                    p1 as AnimationScope<Float, AnimationVector1D>
                viewerState.boundsAnimation = boundsAnimation
                // The animated value is written straight into the vertical offset, with no bounds
                // applied.
                viewerState.offsetYState.floatValue = boundsAnimation.value
            }
        }
    }

}
