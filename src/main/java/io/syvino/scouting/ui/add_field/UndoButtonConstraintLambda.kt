/*
 * Anchors a ConstraintLayout child to the parent's start with a small margin and aligns its bottom
 * with the anchor's bottom. No top constraint is set.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import io.syvino.scouting.ui.theme.Padding

internal class UndoButtonConstraintLambda(private val anchor: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(createRef: ConstrainScope) {
        createRef.start.linkTo(createRef.parent.start, margin = Padding.Small)
        createRef.bottom.linkTo(anchor.bottom, margin = 0.dp)
    }
}
