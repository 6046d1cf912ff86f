/*
 * Semantics block that passes its receiver and the stored Measurer2 to the library function a,
 * with no other work.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.a

private class MeasurerModifierAction(private val measurer: Measurer2) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        a(receiver, measurer)
    }
}
