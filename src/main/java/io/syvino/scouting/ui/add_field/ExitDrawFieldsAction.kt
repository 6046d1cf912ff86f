/*
 * Handles leaving the field-drawing screen. When there are no drawn points and no polygons, it
 * navigates straight up; otherwise it raises a dialog flag instead.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.fragment.findNavController
import com.mapbox.geojson.Point

internal class ExitDrawFieldsAction(
    val points: SnapshotStateList<Point>,
    val polygonPoints: SnapshotStateList<List<Point>>,
    val fragment: DrawFieldsFragment,
    val showDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Both lists must be empty to skip the dialog, so a single point or polygon is enough to
        // block leaving.
        if (points.isEmpty() && polygonPoints.isEmpty()) {
            fragment.findNavController().navigateUp()
        } else {
            // This only sets the flag, and whatever observes showDialog decides what happens next.
            showDialog.value = true
        }
    }
}
