/*
 * Constraint block that pins an element's bottom to the parent's bottom with the huge padding
 * margin.
 */
package io.syvino.scouting.ui.add_field

import androidx.constraintlayout.compose.ConstrainScope
import io.syvino.scouting.ui.theme.Padding

object ButtonBottomLambda : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom, margin = Padding.Huge)
        }
    }
}
