/*
 * Bundles the draw-fields screen's state holders so they can be handed to a Mapbox map content
 * slot as one object. Its Content extension runs inside MapboxMapScope and reads the current
 * editable flag. It then forwards every held value, with the fragment as receiver, to the
 * fragment's MapContent composable. The lists and mutable holders themselves are passed, not
 * copies of their contents, so MapContent works on the same state objects as the rest of the
 * screen.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.compose.MapboxMapScope
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import io.syvino.scouting.ui.viewModels.states.add_fields.DrawFieldsScreenState

internal class MapContentLambda(
    val fragment: DrawFieldsFragment,
    val polygonPoints: SnapshotStateList<List<Point>>,
    val markerPoints: SnapshotStateList<Point>,
    val drawPointIndex: MutableIntState,
    val sourceState: GeoJsonSourceState,
    val mapState: State<Any?>,
    val selectedMarker: MutableState<Any?>,
    val showSheet: MutableState<Boolean>,
    val showDialog: MutableState<Boolean>,
    val showMenu: MutableState<Boolean>,
    val successState: DrawFieldsScreenState.Success,
    val drawnPoints: SnapshotStateList<Point>,
    val isEditable: State<Boolean>
) {

    @Composable
    fun MapboxMapScope.Content() {

        // Reading isEditable.value inside this composable subscribes it to that state, so a change
        // recomposes Content and passes the new plain Boolean down.
        val state = isEditable.value

        fragment.MapContent(
            polygonPoints = polygonPoints,
            markerPoints = markerPoints,
            drawPointIndex = drawPointIndex,
            isEditable = state,
            sourceState = sourceState,
            mapState = mapState,
            selectedMarker = selectedMarker,
            showSheet = showSheet,
            showDialog = showDialog,
            showMenu = showMenu,
            successState = successState,
            drawnPoints = drawnPoints
        )
    }

}
