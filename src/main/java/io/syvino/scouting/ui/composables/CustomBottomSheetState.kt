/*
 * Holds the sheet's vertical offset as an animatable value. The offset runs from 0 when fully
 * shown to `height` when fully hidden, and `show` and `hide` spring it between those ends on the
 * given scope.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Stable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Stable
class CustomBottomSheetState(
    val height: Float,
    val scope: CoroutineScope,
) {
    /**
     * Starts at `height`, so a new sheet begins fully hidden.
     */
    val animatedOffset = Animatable(height)

    /**
     * Returns right away; the low-stiffness spring then runs on `scope`.
     */
    fun show() {
        scope.launch {
            animatedOffset.animateTo(
                0f,
                animationSpec = spring(stiffness = Spring.StiffnessLow),
            )
        }
    }

    /**
     * Each launched `animateTo` cancels any animation still running on `animatedOffset`.
     */
    fun hide() {
        scope.launch {
            animatedOffset.animateTo(
                height,
                animationSpec = spring(stiffness = Spring.StiffnessLow),
            )
        }
    }
}
