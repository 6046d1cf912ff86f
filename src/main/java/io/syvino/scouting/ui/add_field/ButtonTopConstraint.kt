/*
 * Places a ConstraintLayout child with its top edge Padding.Huge below the parent's bottom edge,
 * outside the parent's bounds.
 */
package io.syvino.scouting.ui.add_field

import androidx.constraintlayout.compose.ConstrainScope
import io.syvino.scouting.ui.theme.Padding

internal object ButtonTopConstraint : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.bottom, Padding.Huge)
    }
}
