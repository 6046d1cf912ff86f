/*
 * Stateless constraint block that links each of the scope's e, d, f and g to an anchor of its c,
 * using no outside reference.
 */
package io.syvino.scouting.ui.add_field

import androidx.constraintlayout.compose.ConstrainScope

private object ConstrainFirstAnchors: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.e.linkTo(scope.c.d)
        scope.d.linkTo(scope.c.c)
        scope.f.linkTo(scope.c.e)
        scope.g.linkTo(scope.c.f)
    }

}
