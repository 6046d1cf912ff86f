/*
 * Groups the Mapbox Compose map state, style string, and fill, line and symbol layer states used
 * by the field-creation map.
 */
package io.syvino.scouting.ui.viewModels.states.add_fields

import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.style.layers.generated.FillLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.LineLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.SymbolLayerState

import io.syvino.scouting.ui.viewModels.states.ZoomViewState

/**
 * As a data class, its properties are changed with copy(), and equality compares all eight
 * properties.
 */
data class CreateFieldsMapState(
    val mapState: MapState,
    val mapStyle: String,
    val fillLayerState: FillLayerState,
    val laneLayerState: LineLayerState,
    val symbolLayerState: SymbolLayerState,
    val zoomLevel: Int,
    val buildCameraOptions: ZoomViewState,
    val keys: Set<String>
)
