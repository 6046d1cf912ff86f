/*
 * Groups one Mapbox Compose symbol layer state and one fill layer state into a single immutable
 * value.
 */
package io.syvino.scouting.ui.viewModels.states

import com.mapbox.maps.extension.compose.style.layers.generated.FillLayerState
import com.mapbox.maps.extension.compose.style.layers.generated.SymbolLayerState

data class LoadingLayersState(
    val textLayerState: SymbolLayerState,
    val fillLayerState: FillLayerState
)
