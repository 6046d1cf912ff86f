/*
 * Draws a full-width sheet whose height is `state.height` pixels and moves it down by the current
 * value of `state.animatedOffset`, so an offset of 0 shows it fully and an offset equal to the
 * height pushes it a full height down. While `expanded` is true, vertical drags move that offset
 * directly. On release, `settleCustomBottomSheet` either hides the sheet and calls `onDismiss`, or
 * springs it back to fully shown. The caller's `CustomBottomSheetState` is the only shared state.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun CustomBottomSheet(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    state: CustomBottomSheetState,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The drag callbacks are not suspending, so `snapTo` and the settle step are launched here.
    val scope = rememberCoroutineScope()
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .height(with(LocalDensity.current) { state.height.toDp() })
                .offset { IntOffset(0, state.animatedOffset.value.roundToInt()) }
                .background(
                    MaterialTheme.colorScheme.background,
                    RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp,
                    ),
                ).then(
                    if (expanded) {
                        // Keyed on Unit, so the gesture handler is not restarted on recomposition
                        // while `expanded` stays true.
                        Modifier.pointerInput(Unit) {
                            // Positive `dragAmount.y` pushes the sheet down. The offset is clamped
                            // at 0 so it cannot rise above fully shown, but nothing caps it at the
                            // bottom; for example, an offset of 100 plus a drag of -150 gives 0.
                            detectDragGestures(
                                onDrag = { change, dragAmount ->
                                    change.consume()
                                    val newOffset =
                                        (state.animatedOffset.value + dragAmount.y).coerceAtLeast(0f)
                                    scope.launch {
                                        state.animatedOffset.snapTo(newOffset)
                                    }
                                },
                                onDragEnd = {
                                    scope.launch {
                                        // Decides the resting position only once the finger lifts.
                                        settleCustomBottomSheet(state, onDismiss)
                                    }
                                },
                            )
                        }
                    } else {
                        // Without this branch, a collapsed sheet would react to drags.
                        Modifier
                    },
                ),
    ) {
        // The content moves with the sheet because the offset applies to the whole Box.
        content()
    }
}

// Dismisses the sheet when dragged past half of its height, otherwise shows it again.
private fun settleCustomBottomSheet(
    state: CustomBottomSheetState,
    onDismiss: () -> Unit,
) {
    // With a height of 800, an offset of 450 is above 400, so the sheet hides, while 400 springs
    // it back. `hide` and `show` only launch animations, so `onDismiss` runs as soon as sliding
    // starts.
    if (state.animatedOffset.value > state.height * 0.5f) {
        state.hide()
        onDismiss()
    } else {
        state.show()
    }
}
