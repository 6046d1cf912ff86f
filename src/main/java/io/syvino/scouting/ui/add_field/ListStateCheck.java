/*
 * Answers a yes/no question about a snapshot list of map points and returns it as a Boolean.
 * classId 0 asks whether there is at least one point; any other classId asks whether the polygon
 * through the points covers more than the area limit.
 */
package io.syvino.scouting.ui.add_field;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.mapbox.geojson.Polygon;
import com.mapbox.turf.TurfMeasurement;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ListStateCheck implements Function0 {
    public final int classId;
    public final SnapshotStateList points;

    public ListStateCheck(SnapshotStateList points, int classId) {
        this.classId = classId;
        this.points = points;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return Boolean.valueOf(!this.points.isEmpty());
            default:
                // Fewer than three points give 0.0 and so false. Otherwise TurfMeasurement.area
                // returns square meters: for example, 25,000,000 m² becomes 2500 and returns true,
                // while 15,000,000 m² becomes 1500 and returns false.
                SnapshotStateList points = this.points;
                // polygon area converted to hectares, compared against 2000
                return Boolean.valueOf((points.size() >= 3 ? TurfMeasurement.area(Polygon.fromLngLats(CollectionsKt.listOf(points))) / 10000.0 : 0.0) > 2000.0);
        }
    }
}
