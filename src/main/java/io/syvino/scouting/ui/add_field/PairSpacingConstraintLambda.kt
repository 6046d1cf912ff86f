/*
 * Places a ConstraintLayout child between two anchors, 16dp after the start anchor's end and 16dp
 * before the end anchor's start, with its top aligned to the parent's top.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PairSpacingConstraintLambda(
    private val startAnchor: ConstrainedLayoutReference, 
    private val endAnchor: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(createRef: ConstrainScope) {
        createRef.start.linkTo(startAnchor.end, margin = 16.dp)
        createRef.end.linkTo(endAnchor.start, margin = 16.dp)
        createRef.top.linkTo(createRef.parent.top, margin = 0.dp)
    }
}
