/*
 * Constraint block that places an element between two references and aligns it to the parent's
 * top. The element starts 16 dp after the start reference's end and ends 16 dp before the end
 * reference's start.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SpacedConstraints(
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.start.linkTo(startRef.end, margin = 16.dp)
        p1.end.linkTo(endRef.start, margin = 16.dp)
        // Only the top is linked, so the element's bottom is left unconstrained.
        p1.top.linkTo(p1.parent.top)
    }
}
