/*
 * Constraint block that places a composable 14 dp below the given anchor and centers it
 * horizontally in the parent.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AddFieldsAnchorConstraint(
    private val anchorReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(anchorReference.bottom, margin = 14.dp)
            // Linking both start and end to the parent edges is what centers the element
            // horizontally.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
