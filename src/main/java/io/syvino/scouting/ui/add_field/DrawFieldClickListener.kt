/*
 * Turns map taps into the vertices of a field outline that is being drawn, appending each accepted
 * tap to the shared points list. A tap is rejected when it lands within about a metre of an
 * existing vertex, or when the new edge from the last vertex would cross an earlier edge. Each
 * accepted tap is also pushed onto the shared undo stack with its index, so it can be undone
 * later. Returning false signals that the tap was not consumed.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.turf.TurfMeasurement
import io.syvino.scouting.ui.viewModels.states.add_fields.UndoableOperation

class DrawFieldClickListener(
    private val points: SnapshotStateList<Point>,
    private val owner: DrawFieldsFragment,
    private val undoStack: SnapshotStateList<UndoableOperation>
) : OnMapClickListener {
    /**
     * Turf's distance defaults to kilometres, so the 1e-3 threshold means a tap closer than one
     * metre to any vertex is dropped.
     */
    override fun onMapClick(point: Point): Boolean {
        if (points.isNotEmpty()) {
            for (nextPoint in points) {
                val distance = TurfMeasurement.distance(point, nextPoint)
                if (distance < 1e-3)
                    return false
            }
        }
        owner.addFieldsViewModel

        // Reject the point if the segment from the last point to it crosses an earlier edge
        if (points.size >= 2) {
            val lastPoint = points.last()
            // The edge ending at lastPoint is skipped because it shares that endpoint with the new
            // segment and would always match. For example, with A, B and C, limit is 1 and only
            // edge A–B is tested.
            val limit = points.size - 2
            var nextPoint = points.first()
            // Longitude and latitude are treated as flat x and y here, so this is a planar segment
            // test.
            for (i in 0 until limit) {
                val p1 = nextPoint
                nextPoint = points[i + 1]
                val p2 = nextPoint
                val s1X = point.longitude() - lastPoint.longitude()
                val s1Y = point.latitude() - lastPoint.latitude()
                val s2X = p2.longitude() - p1.longitude()
                val s2Y = p2.latitude() - p1.latitude()
                val D = -s2X * s1Y + s1X * s2Y
                // A zero determinant means the two segments are parallel or collinear, and such
                // edges are not counted as crossings.
                if (D == 0.0) {
                    continue
                }
                // s is the position along the earlier edge and t is the position along the new
                // segment. Both must lie in 0..1 for the segments to truly intersect.
                val s =
                    (s1X * (lastPoint.latitude() - p1.latitude()) - s1Y * (lastPoint.longitude() - p1.longitude())) / D
                val t =
                    (s2X * (lastPoint.latitude() - p1.latitude()) - s2Y * (lastPoint.longitude() - p1.longitude())) / D
                if (s in 0.0..1.0 && t >= 0.0 && t <= 1.0) {
                    return false
                }
            }
        }

        // The size is read before the add, so it is the new point's index. For example, with three
        // points the recorded index is 3.
        val indexToAdd = points.size
        points.add(point)
        undoStack.add(UndoableOperation.AddPoint(point, indexToAdd))
        return true
    }
}
