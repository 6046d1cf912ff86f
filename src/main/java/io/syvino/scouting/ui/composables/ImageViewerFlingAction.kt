package io.syvino.scouting.ui.composables

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

internal suspend fun ImageViewerState.flingWith(velocity: Velocity) {
    cancelAnimations()
    when {
        // When zoomed or width-fitted, the drag keeps moving from the release velocity and slows
        // with exponential decay, kept within the image's bounds; a new drag cancels it.
        isWidthChanged || isAspectFitWidth -> {
            AnimationState(
                typeConverter = Offset.VectorConverter,
                initialValue = Offset(offsetXState.floatValue, offsetYState.floatValue),
                initialVelocity = Offset(velocity.x, velocity.y)
            ).animateDecay(exponentialDecay(), block = ImageViewerGestureHandler(this, 2))
        }

        else -> {
            cancelAnimations()
            // centerY is the top offset that centers an image of height scaleState in the
            // viewport.
            val centerY = viewportSize.height / 2f - scaleState.floatValue / 2
            val offset = offsetYState.floatValue - centerY

            // Dragging down by more than 30% of scaledWidth triggers the reset action; otherwise
            // the image returns to center over 200 ms.
            if (onResetAction != null && offset > scaledWidth * 0.3f) {
                onResetAction?.invoke()
            } else {
                //backing to center
                AnimationState(offsetYState.floatValue).animateTo(
                    targetValue = centerY,
                    animationSpec = tween(200),
                    block = ImageViewerGestureHandler(this, 3)
                )
            }
        }
    }
}
