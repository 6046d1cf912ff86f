/*
 * Click callback that sets the shared zoom state to the zoom level 13.0.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableDoubleState

internal class ResetZoomAction(
    private val zoomState: MutableDoubleState,
) : () -> Unit {
    override fun invoke() {
        zoomState.doubleValue = 13.0
    }
}
