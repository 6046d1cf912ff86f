/*
 * Acts as a one-argument callback whose role is chosen by mode. Mode 0 forwards a String to a
 * callback at most once per 500 ms, gated by a MutableState<Boolean> that a coroutine reopens. Any
 * other mode draws a rounded progress bar into a DrawScope, as one brush or as colour slots. The
 * three constructor fields are read as different types per mode, so the caller must pass the set
 * that matches.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import io.syvino.scouting.ui.theme.GradientProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// mode 0 is a debounced string callback, any other mode draws the gradient progress bar
class GradientBarHandler constructor(
    private val barMode: Any?,
    private val brush: Any?,
    private val colors: Any?,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val text = p1 as String
                val state = barMode as MutableState<Boolean>
                // The gate is cleared before the callback runs, so strings arriving in the next
                // 500 ms are dropped; a false value skips the call and the relaunch entirely.
                if (state.value) {
                    state.value = false
                    (brush as ((String) -> Unit))(text)
                    val coroutineScope = colors as CoroutineScope
                    coroutineScope.launch {
                        delay(500)
                        state.value = true
                    }
                }
            }
            else -> {
                val drawScope = p1 as DrawScope

                val gradientMode = barMode as GradientProgressBarMode
                when (gradientMode) {
                    GradientProgressBarMode.MERGE_COLORS -> {
                        val colorBrush = brush as Brush
                        drawScope.drawRoundRect(
                            brush = colorBrush,
                            cornerRadius = CornerRadius(50f, 50f)
                        )
                    }

                    GradientProgressBarMode.SEPARATE_COLORS -> {
                        val colors = colors as List<Color>
                        // Each colour gets an equal share of the track, so a 300 px track with
                        // three colours gives 100 px slots and colour 2 starts at x = 200. An
                        // empty list gives a non-finite share, but no rect is drawn because the
                        // loop body never runs.
                        val separatorWidth =
                            with(drawScope) { GradientProgressBar.TrackWidth.toPx() } / colors.size
                        drawScope.drawRoundRect(
                            color = Color.Transparent,
                            cornerRadius = CornerRadius(50f, 50f)
                        )
                        colors.forEachIndexed { index, color ->
                            drawScope.drawRect(
                                color = color,
                                topLeft = Offset(index * separatorWidth, 0f)
                            )
                        }
                    }
                }
            }
        }
    }
}
