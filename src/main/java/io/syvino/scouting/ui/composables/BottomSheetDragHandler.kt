/*
 * Serves as a two-argument pointer callback whose mode picks the job. Modes 0 and 1 feed the
 * change into a VelocityTracker and forward a drag Offset. Any other mode consumes the change and
 * moves a CustomBottomSheetState's animated offset by the drag. Fields are untyped, so the caller
 * must pass the types each mode casts to.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BottomSheetDragHandler constructor(
    private val mode: Int,
    private val target: Any?,
    private val callback: Any?
) : (PointerInputChange, Any?) -> Unit {

    override fun invoke(change: PointerInputChange, p2: Any?) {

        when (mode) {
            0 -> {
                (target as VelocityTracker).addPointerInputChange(change)
                @Suppress("UNCHECKED_CAST")
                (callback as ((Offset) -> Unit)).invoke(p2 as Offset)
            }
            1 -> {
                (target as VelocityTracker).addPointerInputChange(change)
                @Suppress("UNCHECKED_CAST")
                (callback as ((Offset) -> Unit)).invoke(Offset(0f, (p2 as Float)))
            }
            else -> {
                val dragAmount = p2 as Offset
                change.consume()
                val sheetState = target as CustomBottomSheetState
                val handler = callback as CoroutineScope

                val prevAnimatedOffset = sheetState.animatedOffset.value
                // The result is kept in [0, height]; with height 800, a drag of +30 from 790 gives
                // 800 and a drag of -900 from 50 gives 0.
                val nextAnimatedOffset =
                    (dragAmount.y + prevAnimatedOffset).coerceIn(
                        minimumValue = 0f,
                        maximumValue = sheetState.height
                    )

                handler.launch {
                    sheetState.animatedOffset.snapTo(nextAnimatedOffset)
                }
            }
        }
    }

}
