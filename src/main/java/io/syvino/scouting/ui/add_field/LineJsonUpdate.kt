/*
 * Builds GeoJSON for one straight line joining the first and last drawn points, or sets the state
 * to null when fewer than three points exist.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.lineJsonUpdate(
    points: SnapshotStateList<Point>,
    lineJsonState: MutableState<String?>
) {
    when {
        // Needs at least three points; with A, B, C the feature is a two-point line from A to C,
        // and B is left out.
        points.size >= 3 -> {
            lineJsonState.value = FeatureCollection.fromFeatures(
                listOf(
                    Feature.fromGeometry(
                        LineString.fromLngLats(
                            listOf(points.first(), points.last())
                        )
                    )
                )
            ).toJson()
        }

        else -> {
            lineJsonState.value = null
        }
    }
}
