/*
 * Constraint block that pins a composable a medium padding from the parent's start and vertically
 * centers it on the anchor by linking to both its top and bottom.
 */
package io.syvino.scouting.ui.add_field

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import io.syvino.scouting.ui.theme.Padding

class AddFieldsButtonConstraint(
    private val anchorReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override operator fun invoke(scope: ConstrainScope) {
        scope.run {
            start.linkTo(parent.start, Padding.medium)
            top.linkTo(anchorReference.top)
            bottom.linkTo(anchorReference.bottom)
        }
    }
}
