/*
 * Implements a Compose measure policy that hands the incoming constraints, layout direction,
 * constraint set, children and layout flags to measurer, then sizes this layout from the width and
 * height that call returns. Children are placed in the layout block through a second measurer
 * call. Both calls receive the same contentMap instance.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

class ConstraintLayoutMeasurePolicy(
    val sizeState: MutableState<*>,
    val measurer: Measurer2,
    val constraintSet: ConstraintSetForInlineDsl,
    val layoutFlags: Int,
    val recomposeState: MutableState<*>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Created fresh on every measure pass, so nothing from an earlier pass reaches this one's
        // measurer calls.
        val contentMap = mutableMapOf<Measurable, Placeable>()
        // Reading the states makes this measurement observe their changes.
        sizeState.value
        val size = measurer.h(
            constraints,
            layoutDirection,
            constraintSet,
            measurables,
            contentMap,
            layoutFlags
        )
        recomposeState.value
        // The block runs at placement, after measure returns, and hands measurer.g this placement
        // scope with this pass's contentMap.
        return layout(size.width, size.height) {
            measurer.g(this, measurables, contentMap)
        }
    }
}
