/*
 * Supplies a ConstraintLayout block that pins a composable just below the given anchor and
 * stretches it across the parent's width.
 */
package io.syvino.scouting.ui.add_field

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DrawFieldsAreaConstraints(private val anchorReference: ConstrainedLayoutReference) {
    operator fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchorReference.bottom)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
