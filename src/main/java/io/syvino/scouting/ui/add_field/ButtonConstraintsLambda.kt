/*
 * Constraint block that pins a button to the parent's start and bottom. Its bottom margin is
 * chosen from the drawing flag, the selection index and both polygon lists each time the block
 * runs.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import com.mapbox.geojson.Point
import io.syvino.scouting.ui.theme.Padding

class ButtonConstraintsLambda(
    private val selectedIndex: MutableIntState,
    private val drawnPolygons: SnapshotStateList<List<Point>>,
    private val savedPolygons: SnapshotStateList<List<Point>>,
    private val isDrawing: State<Boolean>,
) : (ConstrainScope) -> Unit {
    /**
     * Example: with no selection, not drawing, nothing drawn and two saved polygons the margin is
     * 24 dp. A third saved polygon lifts it to 124 dp.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = Padding.Small)

        // Leave room above the continue button while it can be shown
        scope.bottom.linkTo(
            scope.parent.bottom,
            margin = if (isDrawing.value || selectedIndex.intValue >= 0 || drawnPolygons.size > 0 || savedPolygons.size >= 3) 124.dp else 24.dp
        )
    }
}
