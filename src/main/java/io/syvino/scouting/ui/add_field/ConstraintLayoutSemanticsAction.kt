/*
 * Wraps a Measurer2 as a semantics lambda; each invocation calls the extension a on the receiver,
 * passing that measurer.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer2
import androidx.constraintlayout.compose.a

class ConstraintLayoutSemanticsAction(
    val measurer: Measurer2
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.a(measurer)
    }
}
