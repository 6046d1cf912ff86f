/*
 * Builds a click predicate for a polygon annotation. When the polygons list is empty, it refills
 * the list from savedPolygons and selects index. It returns true in every case.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation

fun polygonSelectionPredicate(
    polygons: SnapshotStateList<List<Point>>,
    savedPolygons: List<List<Point>>,
    selectedIndex: MutableIntState,
    index: Int,
) = fun(_: PolygonAnnotation): Boolean {
    if (polygons.isEmpty()) {
        polygons.clear()
        polygons.addAll(
            savedPolygons
        )
        selectedIndex.intValue = index
    }
    return true
}
