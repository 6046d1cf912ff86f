/*
 * Draws the undo button and runs the undo logic when it is clicked. It works on three shared
 * snapshot lists: the current points, the finished polygons and the stack of UndoableOperation
 * records. Each click pops the newest record and applies its reverse to points or polygonPoints.
 * For the add and move cases it first checks that the list still holds what the record expects,
 * and it logs instead of changing anything when it doesn't. The button label comes from the
 * TranslateAddFieldsState passed in.
 */
package io.syvino.scouting.ui.add_field

import android.util.Log
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mapbox.geojson.Point
import io.syvino.scouting.R
import io.syvino.scouting.ui.theme.IconSizes
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.add_fields.TranslateAddFieldsState
import io.syvino.scouting.ui.viewModels.states.add_fields.UndoableOperation

internal class UndoButtonVisibility(
    val points: SnapshotStateList<Point>,
    val polygonPoints: SnapshotStateList<List<Point>>,
    val undoStack: SnapshotStateList<UndoableOperation>,
    val state: TranslateAddFieldsState
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Because onClick is wrapped in remember with no keys, one lambda is kept across
        // recompositions, and it uses the lists it captured on first composition.
        Button(
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.btn_disabled),
            ),
            shape = RoundedCornerShape(dimensionResource(R.dimen.small_corner_rounded)),
            // Reverts the most recent operation from the undo stack
            onClick = remember {
                {
                    // With an empty stack, a click only logs, so extra taps after everything is
                    // undone change nothing.
                    if (undoStack.isEmpty()) {
                        Log.d("undoLastOperation", "Undo stack is empty, nothing to undo.")
                    } else {
                        // The record is popped before the checks below, so a record whose reverse
                        // can't be applied is still discarded rather than retried.
                        val operation = undoStack.removeAt(undoStack.size - 1)

                        when (operation) {
                            is UndoableOperation.AddPoint -> {
                                // The size check keeps the lookup in range. For example,
                                // AddPoint(index 2, P) on [A, B, P, C] removes P and leaves [A, B,
                                // C].
                                if (points.size > operation.index && points[operation.index] == operation.point) {
                                    points.removeAt(operation.index)
                                } else if (points.lastOrNull() == operation.point && operation.index == points.size - 1) {
                                    points.removeAt(points.size - 1)
                                } else {
                                    Log.d("undoLastOperation", "Warning: Attempted to undo AddPoint, but point not found at expected index or end.")
                                }
                            }
                            is UndoableOperation.RemovePoint -> {
                                // This reinserts the point at its old position and shifts later
                                // points right; the index must lie within 0..points.size, or add
                                // throws.
                                points.add(operation.index, operation.point)
                            }
                            is UndoableOperation.MovePoint -> {
                                // The old coordinate is restored only if the slot still holds the
                                // moved-to point. For example, undoing a move at index 1 from A to
                                // A2 turns [X, A2, Y] back into [X, A, Y].
                                if (points.size > operation.index && points[operation.index] == operation.newPoint) {
                                    points[operation.index] = operation.oldPoint
                                } else {
                                    Log.d("undoLastOperation", "Warning: Attempted to undo MovePoint, but new point not found at expected index.")
                                }
                            }
                            is UndoableOperation.AddPolygon -> {
                                // Only the last polygon can be removed here, and it must equal the
                                // recorded point list.
                                if (polygonPoints.isNotEmpty() && polygonPoints.last() == operation.polygonPoints) {
                                    polygonPoints.removeAt(polygonPoints.size - 1)
                                } else {
                                    Log.d("undoLastOperation", "Warning: Attempted to undo AddPolygon, but polygon not found at end.")
                                }
                            }
                            is UndoableOperation.RemovePolygon -> {
                                // This puts the deleted polygon back at its original index; as
                                // with RemovePoint, the index must be within 0..size.
                                polygonPoints.add(operation.index, operation.polygonPoints)
                            }
                            // Clearing points is not reverted
                            UndoableOperation.ClearPoints -> {}

                        }
                    }
                }
            },
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 4.dp),
            contentPadding = PaddingValues(Padding.Small),
            modifier = Modifier
                .wrapContentWidth()
                .height(48.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.undo_icon),
                contentDescription = null,
                modifier = Modifier.size(IconSizes.SmallIconSize),
                tint = MaterialTheme.colorScheme.background
            )

            Spacer(Modifier.width(Padding.Small))

            Text(
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleSmall,
                text = state.undoButton,
            )
        }
    }

}
