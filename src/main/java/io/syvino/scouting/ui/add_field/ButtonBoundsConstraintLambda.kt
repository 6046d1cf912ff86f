/*
 * Pins a ConstraintLayout child to the parent's end edge with a small margin and vertically
 * centers it between a given anchor's top and bottom.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import io.syvino.scouting.ui.theme.Padding

internal class ButtonBoundsConstraintLambda(val anchor: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(createRef: ConstrainScope) {
        createRef.end.linkTo(createRef.parent.end, margin = Padding.Small)
        // Linking both top and bottom puts the child between the anchor's edges, and the zero
        // margins keep it from being offset.
        createRef.top.linkTo(anchor.top, margin = 0.dp)
        createRef.bottom.linkTo(anchor.bottom, margin = 0.dp)
    }
}
