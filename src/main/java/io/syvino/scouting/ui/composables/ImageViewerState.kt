/*
 * Holds an image viewer's layout as Compose float states for width, scale and x/y offset, together
 * with the viewport size and a zoom ratio. animateTo tweens those states toward new values over
 * 200 ms. resetLayout snaps them at once to fill the viewport width, and calculateBounds gives the
 * allowed offset range for a content size. The saver writes eleven floats in a fixed order and
 * reads them back into a new instance, which gets the default minScale and maxScale.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.abs

@Stable
class ImageViewerState(
    val minScale: Float = 1f,
    val maxScale: Float = 3f
) {
    internal var onResetAction: (() -> Unit)? = null
    /**
     * These animation scopes are stopped and set to null by cancelAnimations.
     */
    internal var offsetAnimation: AnimationScope<Offset, AnimationVector2D>? = null
    internal var scaleAnimation: AnimationScope<Float, AnimationVector1D>? = null
    internal var boundsAnimation: AnimationScope<Float, AnimationVector1D>? = null
    internal val widthState = mutableFloatStateOf(0f)
    internal val scaleState = mutableFloatStateOf(0f)
    internal val offsetXState = mutableFloatStateOf(0f)
    internal val offsetYState = mutableFloatStateOf(0f)
    /**
     * Each target is the very same state object as its counterpart above, not a copy, so reading
     * or writing a target reads or writes the live value.
     */
    internal val widthTarget = widthState
    internal val scaleTarget = scaleState
    internal val offsetXTarget = offsetXState
    internal val offsetYTarget = offsetYState
    /**
     * Used as a divisor in scaledWidth and compared against the viewport's width-to-height ratio
     * in isAspectFitWidth.
     */
    internal var zoom = 1f
    internal var viewportSize: Size = Size.Zero

    companion object {
        /**
         * The list order here must match the restore indices 0 through 10. Changing one without
         * the other mixes up the fields.
         */
        val saver: Saver<ImageViewerState, *> =
            listSaver(
                save = {
                    val state = it
                    listOf(
                        state.viewportSize.width,
                        state.viewportSize.height,
                        state.widthState.floatValue,
                        state.scaleState.floatValue,
                        state.offsetXState.floatValue,
                        state.offsetYState.floatValue,
                        state.widthTarget.floatValue,
                        state.scaleTarget.floatValue,
                        state.offsetXTarget.floatValue,
                        state.offsetYTarget.floatValue,
                        state.zoom
                    )
                },
                restore = {
                    val state =
                        ImageViewerState().apply {
                            // Because the targets alias the states, indices 6–9 write the same
                            // objects again as indices 2–5, with the equal values saved from them.
                            viewportSize = Size(it[0], it[1])
                            widthState.floatValue = it[2]
                            scaleState.floatValue = it[3]
                            offsetXState.floatValue = it[4]
                            offsetYState.floatValue = it[5]
                            widthTarget.floatValue = it[6]
                            scaleTarget.floatValue = it[7]
                            offsetXTarget.floatValue = it[8]
                            offsetYTarget.floatValue = it[9]
                            zoom = it[10]
                        }
                    state
                }
            )
    }

    suspend fun animateTo(
        newWidth: Float,
        newScale: Float,
        newOffsetX: Float,
        newOffsetY: Float
    ) {
        // This stops any other running scope before a new animation starts.
        cancelAnimations()

        // Since targets are the live states, an animation interrupted midway restarts from the
        // value currently on screen.
        val currentWidth = widthTarget.floatValue
        val currentScale = scaleTarget.floatValue
        val currentOffsetX = offsetXTarget.floatValue
        val currentOffsetY = offsetYTarget.floatValue
        // Uses exact float equality. When nothing changes, the method returns without suspending.
        if (currentWidth == newWidth && currentScale == newScale && currentOffsetX == newOffsetX && currentOffsetY == newOffsetY) {
            return
        }
        val widthDelta = newWidth - currentWidth
        val scaleDelta = newScale - currentScale
        val offsetXDelta = newOffsetX - currentOffsetX
        val offsetYDelta = newOffsetY - currentOffsetY

        // A 0→1 progress value drives all four states at once, using tween's default easing. For
        // example, width 100→300 at value 0.5 becomes 200.
        AnimationState(initialValue = 0f).animateTo(
            targetValue = 1f,
            animationSpec = tween(DEFAULT_LAYOUT_ANIMATION_DURATION_MS),
        ) {
            widthState.floatValue = widthDelta * value + currentWidth
            scaleState.floatValue = scaleDelta * value + currentScale
            offsetXState.floatValue = offsetXDelta * value + currentOffsetX
            offsetYState.floatValue = offsetYDelta * value + currentOffsetY
        }
    }

    /**
     * Content larger than the viewport gets a range from the negative gap to 0. Smaller content
     * gets the same value for both bounds, which centers it. For a 1000×800 viewport and 1200×600
     * content, left = −200, right = 0, top = bottom = 100. The values are passed to Bounds in the
     * order left, top, right, bottom.
     */
    fun calculateBounds(newWidth: Float, newHeight: Float): Bounds {
        val widthGap: Float = viewportSize.width - newWidth
        val heightGap: Float = viewportSize.height - newHeight

        val (topBound, bottomBound) =
            when {
                heightGap < 0 -> {
                    Pair(heightGap, 0f)
                }

                else -> {
                    val topHeight = heightGap / 2
                    Pair(topHeight, topHeight)
                }
            }

        val (leftBound, rightBound) =
            when {
                widthGap < 0 -> {
                    Pair(widthGap, 0f)
                }

                else -> {
                    val rightWidth = widthGap / 2
                    Pair(rightWidth, rightWidth)
                }
            }

        return Bounds(
            leftBound,
            topBound,
            rightBound,
            bottomBound
        )
    }

    /**
     * Sets the states directly, with no animation and without cancelling running ones. For a
     * 1000×2000 viewport at zoom 1, the layout is not fit-width, scaledWidth is 1000, and offsetY
     * = 1000 − 500 = 500.
     */
    fun resetLayout() {
        widthState.floatValue = viewportSize.width
        scaleState.floatValue = scaledWidth
        offsetXState.floatValue = 0f
        if (isAspectFitWidth) {
            offsetYState.floatValue = 0f
        } else {
            offsetYState.floatValue = (viewportSize.height / 2) - (scaledWidth / 2)
        }
    }

    /**
     * A scope is cancelled only while running, but each reference is cleared either way.
     */
    fun cancelAnimations() {
        scaleAnimation?.let { if (it.isRunning) it.cancelAnimation() }
        scaleAnimation = null

        offsetAnimation?.let { if (it.isRunning) it.cancelAnimation() }
        offsetAnimation = null

        boundsAnimation?.let { if (it.isRunning) it.cancelAnimation() }
        boundsAnimation = null
    }

    /**
     * True when the width state differs from the viewport width by more than FLOAT_EPSILON.
     */
    internal val isWidthChanged: Boolean
        get() = !(abs(viewportSize.width - widthState.floatValue) <= FLOAT_EPSILON)

    /**
     * For example, a 1000px viewport at zoom 2 gives 500.
     */
    internal val scaledWidth: Float
        get() = viewportSize.width / zoom

    internal val isAspectFitWidth: Boolean
        get() {
            // A zero viewport returns false rather than computing 0/0.
            if (viewportSize == Size.Zero) {
                return false
            }

            // For a 1000×500 viewport the ratio is 2, so zoom 1.5 counts as fitting the width.
            val isImageHeightFitScreen = zoom <= viewportSize.width / viewportSize.height
            return isImageHeightFitScreen
        }
}

private const val DEFAULT_LAYOUT_ANIMATION_DURATION_MS = 200

private const val FLOAT_EPSILON = 1e-6f

/**
 * Remembered through the saver, so the layout values outlive recreation, while minScale and
 * maxScale return to 1 and 3.
 */
@Composable
fun rememberImageViewerState(): ImageViewerState =
    rememberSaveable(saver = ImageViewerState.saver) { ImageViewerState() }
