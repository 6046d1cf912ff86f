/*
 * Runs a map feature query whenever the observed point settles on a new non-null value.
 */
package io.syvino.scouting.ui.note

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView

import io.syvino.scouting.data.database.entity.NoteMapPoint
import io.syvino.scouting.network.models.Centroid
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesMapState

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull

suspend fun MapView.queryMapPointsOnChange(
    pointState: State<Point?>,
    centroidState: MutableState<Centroid?>,
    fragment: EditNotesFragment,
    mapState: AddNotesMapState,
    queryState: MutableState<List<NoteMapPoint>>
) {
    // snapshotFlow emits only when the point changes and nulls are dropped. Collection suspends
    // this call until its coroutine is cancelled.
    snapshotFlow { pointState.value }
        .filterNotNull()
        // only the last point emitted within 200 ms is queried
        .debounce(200L)
        .collect(MapPointCollector(this, centroidState, fragment, mapState, queryState))
}
