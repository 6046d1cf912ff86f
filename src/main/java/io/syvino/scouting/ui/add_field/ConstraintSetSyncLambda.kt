/*
 * Builds a `RawConstraintSet` from the layout scope after each composition. The first set goes
 * straight into both states, and later sets are offered through the channel.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

@Suppress("LongParameterList")
internal class ConstraintSetSyncLambda(val scope: ConstraintLayoutScope, val constraintSet: MutableState<RawConstraintSet?>, val previousConstraintSet: MutableState<RawConstraintSet?>, val constraintSets: Channel<RawConstraintSet>) : () -> Unit {
    override operator fun invoke() {
        val cSet = RawConstraintSet(scope.a.O_2())
        // Both states must be non-null before the channel is used. `trySend` does not suspend, and
        // it fails without sending when the channel is full or closed.
        if (constraintSet.value != null && previousConstraintSet.value != null) constraintSets.trySend(cSet) else {
            constraintSet.value = cSet
            // This copies the new set, so both states hold the same set afterwards, and the next
            // call takes the channel path.
            previousConstraintSet.value = constraintSet.value
        }
    }
}
