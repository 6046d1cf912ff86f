/*
 * A stateless constraint that puts a child at the parent's top-start corner, inset from the start
 * by Padding.Small and flush with the top.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import io.syvino.scouting.ui.theme.Padding

internal object ParentStartConstraintLambda : Function1<ConstrainScope, Unit> {
    override fun invoke(createRef: ConstrainScope) {
        createRef.start.linkTo(createRef.parent.start, margin = Padding.Small)
        createRef.top.linkTo(createRef.parent.top, margin = 0.dp)
    }
}
