/*
 * Constraint block for ConstraintLayout: it aligns an element's bottom with the anchor's bottom
 * and centers it horizontally between the parent's start and end.
 */
package io.syvino.scouting.ui.add_field

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainAnchorAction(
    private val anchorRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(anchor = anchorRef.bottom)
        scope.start.linkTo(anchor = scope.parent.start)
        scope.end.linkTo(anchor = scope.parent.end)
    }
}
