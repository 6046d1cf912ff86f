/*
 * Constraint block that links the scope's own e to the f of the reference given at construction,
 * on every call.
 */
package io.syvino.scouting.ui.add_field

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainEndAction(private val reference: ConstrainedLayoutReference): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.e.linkTo(reference.f)
    }
}
