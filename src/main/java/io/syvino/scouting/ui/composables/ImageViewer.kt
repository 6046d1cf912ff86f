/*
 * Shows a single child as an image that can be panned, flung, pinch-zoomed and double-tapped, with
 * all geometry kept in an ImageViewerState. The inner layout sizes and offsets the child from the
 * state's target values, and reads the child's intrinsic size to update the state's aspect ratio.
 * The outer layout carries the gesture modifiers. A change in either the aspect ratio or the
 * viewport size calls resetLayout. Gesture handlers launch the state's suspend actions in the
 * composition's coroutine scope.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Default Constraints have no maximum, so a child measured with them is not limited by the
 * viewer's own size.
 */
private val zeroConstraints = Constraints()
private const val defaultIndex = 0

@Composable
fun ImageViewer(
    modifier: Modifier = Modifier,
    state: ImageViewerState = rememberImageViewerState(),
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    // Last viewport size seen; it is null until the first positioning, so the first callback
    // always pushes a size into the state.
    var viewport: Size? by remember {
        mutableStateOf<Size?>(null)
    }
    // Read once per composition; these decide the drag key and whether drags may move
    // horizontally.
    val widthChanged = state.isWidthChanged
    val aspectFitWidth = state.isAspectFitWidth

    Layout(
        content = {
            Layout(
                content = content,
                modifier = Modifier
                    .offset(
                        x = with(density) {
                            state.offsetXTarget.floatValue.toDp()
                        },
                        y = with(density) {
                            state.offsetYTarget.floatValue.toDp()
                        }
                    )
                    .width(
                        with(density) {
                            state.widthTarget.floatValue.toDp()
                        }
                    )
                    .height(
                        with(density) {
                            // The height comes from scaleTarget, the same value tapAt treats as
                            // the image's displayed height.
                            state.scaleTarget.floatValue.toDp()
                        }
                    )
            ) { measurables, constraints ->
                check(measurables.size <= 1) { "ImageViewer is only allowed to have one children!" }

                val measurable = measurables.first()
                val placeable = measurable.measure(constraints)

                // Only the ratio of these values is used; an intrinsic size of 400 by 300 gives a
                // zoom of 1.333.
                val imageWidth = measurable.minIntrinsicWidth(100)
                val imageHeight = measurable.minIntrinsicHeight(100)

                // Zero intrinsics, such as content that has no size yet, skip the update and avoid
                // a zero or infinite ratio.
                if (imageWidth > 0 && imageHeight > 0) {
                    val newZoom = imageWidth / imageHeight.toFloat()
                    // The tolerance keeps float noise from resetting the layout on every measure
                    // pass.
                    if (abs(newZoom - state.zoom) > 0.000001f) {
                        state.zoom = newZoom
                        state.resetLayout()
                    }
                }

                layout(constraints.maxWidth, constraints.maxHeight) {
                    placeable.place(0, 0, zIndex = defaultIndex.toFloat())
                }
            }
        },
        modifier = modifier
            .onGloballyPositioned {
                val size = it.size.toSize()
                // Only a real size change resets the layout, so repositioning without resizing
                // keeps the user's pan and zoom.
                if (viewport != size) {
                    viewport = size
                    state.viewportSize = size
                    state.resetLayout()
                }
            }
            .pointerInput(state) {
                detectTapGestures(onDoubleTap = { offset ->
                    if (state.isWidthChanged) {
                        // When the width has changed, a double tap animates back to the centered
                        // fit; otherwise it zooms in at the tapped point.
                        coroutineScope.launch {
                            state.centerIfSized()
                        }
                    } else {
                        coroutineScope.launch {
                            state.tapAt(offset)
                        }
                    }
                }, onTap = {
                    state.cancelAnimations()
                })
            }
            .draggableInfinity(
                key = widthChanged || aspectFitWidth,
                horizontal = widthChanged,
                onDrag = { dragAmount ->
                    state.cancelAnimations()
                    state.offsetXState.floatValue += dragAmount.x
                    state.offsetYState.floatValue += dragAmount.y
                },
                onDragStopped = { velocity ->
                    coroutineScope.launch {
                        // This runs after both a drag end and a cancel, because draggableInfinity
                        // reports velocity in either case.
                        state.flingWith(velocity)
                    }
                }
            )
            .pointerInput(state) {
                detectZoom { centroid, zoom ->
                    state.onZoom(centroid, zoom)
                }
            }
    ) { measurables, constraints ->
        // The child is measured without size limits and laid out at the full available size
        val placeable = measurables.first().measure(zeroConstraints)
        layout(constraints.maxWidth, constraints.maxHeight) {
            placeable.place(0, 0)
        }
    }
}
