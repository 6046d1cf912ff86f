/*
 * Flips toggleState on every call, then sets h on the constraint set to true, as a no-argument
 * callback.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

class ConstraintLayoutToggleAction(
    val toggleState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl
) : () -> Unit {
    override fun invoke() {
        toggleState.value = toggleState.value.not()
        constraintSet.h = true
    }
}
