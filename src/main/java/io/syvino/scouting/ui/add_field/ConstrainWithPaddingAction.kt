/*
 * Constraint block that links f to c's e with the Small padding, then links e and g to the given
 * reference's d and f.
 */
package io.syvino.scouting.ui.add_field

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import io.syvino.scouting.ui.theme.Padding

private class ConstrainWithPaddingAction(private val reference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.f.linkTo(scope.c.e, Padding.Small)
        scope.e.linkTo(reference.d)
        scope.g.linkTo(reference.f)
    }

}
