// Stand-in for the Mapbox Maps SDK v11 (no rendering): the compose map state.
package com.mapbox.maps.extension.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings

/** Its gesture settings go to the gestures plugin of the MapboxMap it is given to. */
class MapState {
    var gesturesSettings: GesturesSettings by mutableStateOf(GesturesSettings {})
}

@Composable
fun rememberMapState(key: String? = null, init: MapState.() -> Unit = {}): MapState =
    remember(key) { MapState().apply(init) }
