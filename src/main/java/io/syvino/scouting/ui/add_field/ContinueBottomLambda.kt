/*
 * Constraint block that anchors an element's bottom to its parent's bottom, separated by
 * Padding.Huge.
 */
package io.syvino.scouting.ui.add_field

import androidx.constraintlayout.compose.ConstrainScope
import io.syvino.scouting.ui.theme.Padding

object ContinueBottomLambda : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom, margin = Padding.Huge)
        }
    }
}
