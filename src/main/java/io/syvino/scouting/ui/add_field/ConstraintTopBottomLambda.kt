/*
 * Constraint block that fits a composable between two references with 8 dp gaps: its start goes
 * after the first one's end, its end before the second one's start, and its top at the parent's
 * top.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstraintTopBottomLambda(
    private val topReference: ConstrainedLayoutReference,
    private val bottomReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(topReference.end, margin = 8.dp)
            end.linkTo(bottomReference.start, margin = 8.dp)
            top.linkTo(parent.top)
        }
    }
}
