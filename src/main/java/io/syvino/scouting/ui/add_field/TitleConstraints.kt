/*
 * Returns a constraint block that places an element between two references with 16 dp gaps and
 * pins it to the parent top.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun titleConstraints(
    startRef: ConstrainedLayoutReference,
    endRef: ConstrainedLayoutReference
) : ConstrainScope.() -> Unit {
    return {
        start.linkTo(startRef.end, 16.dp)
        end.linkTo(endRef.start, 16.dp)

        top.linkTo(parent.top)
    }
}
