/*
 * Builds a new RawConstraintSet from the layout scope on each call. While either state is still
 * null, the set goes into both states. After that, each new set goes to the channel, and the
 * states are not written here.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

private class ConstraintSetUpdateAction(
    private val scope: ConstraintLayoutScope,
    private val setState: MutableState<RawConstraintSet?>,
    private val setStateCopy: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val set = RawConstraintSet(scope.a.O_2())
        // The first set is stored directly, later ones go through the channel
        if (setState.value == null || setStateCopy.value == null) {
            setState.value = set
            setStateCopy.value = setState.value
        } else {
            // trySend does not suspend, so a set the channel cannot take is dropped.
            channel.trySend(set)
        }
    }
}
