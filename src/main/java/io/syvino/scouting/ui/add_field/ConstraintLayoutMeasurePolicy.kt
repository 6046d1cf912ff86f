/*
 * Measure policy that hands both measuring and placing of all children to a Measurer2, using the
 * constraint set and revision fixed at construction. The layout takes its width and height from
 * the size that h returns.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

private class ConstraintLayoutMeasurePolicy(
    private val stateTrigger: MutableState<Any?>,
    private val measurer: Measurer2,
    private val constraintSet: ConstraintSetForInlineDsl,
    private val revision: Int,
    private val layoutTrigger: MutableState<Any?>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        val placeableMap = mutableMapOf<Measurable, Placeable>()
        // Read only so that measuring is redone when the state changes
        stateTrigger.value
        // The placeableMap passed to h is the same map handed to g in the placement block, so both
        // calls work on one map created fresh for each pass.
        val layoutSize = measurer.h(constraints, layoutDirection, constraintSet, measurables, placeableMap, revision)
        // This read, made after h, also ties the measure pass to layoutTrigger.
        layoutTrigger.value
        return layout(layoutSize.width, layoutSize.height) {
            measurer.g(this, measurables, placeableMap)
        }
    }
}
