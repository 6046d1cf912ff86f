/*
 * Groups the Mapbox Compose map state, style string, fill, line and symbol layer states, an
 * integer zoom level and a zoom view state into one immutable value for drawing fields.
 */
package io.syvino.scouting.ui.viewModels.states.add_fields

import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.style.layers.generated.FillLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.SymbolLayerState
import io.syvino.scouting.ui.viewModels.states.ZoomViewState

data class DrawFieldsMapState(
    val mapState: MapState,
    val mapStyle: String,
    val fillLayerState: FillLayerState,
    val laneLayerState: LineLayerState,
    val symbolLayerState: SymbolLayerState,
    val zoomLevel: Int,
    val zoomViewState: ZoomViewState
)
