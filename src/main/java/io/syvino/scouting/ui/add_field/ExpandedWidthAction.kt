/*
 * Constraint block that links f with the Small padding and g with a margin picked by the expanded
 * flag: 124 dp when true, otherwise 24 dp.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import io.syvino.scouting.ui.theme.Padding

private class ExpandedWidthAction(private val expanded: MutableState<Boolean>): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.f.linkTo(scope.c.e, Padding.Small)
        scope.g.linkTo(scope.c.f, if(expanded.value) 124.dp else 24.dp)
    }
}
