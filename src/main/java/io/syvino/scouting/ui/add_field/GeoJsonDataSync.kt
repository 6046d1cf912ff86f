/*
 * Copies the current GeoJSON string from a Compose state into a Mapbox GeoJSON source, and leaves
 * the source unchanged while the string is null.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.State
import com.mapbox.maps.extension.compose.style.sources.GeoJSONData
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.geoJsonDataSync(
    dataState: State<String?>,
    sourceState: GeoJsonSourceState
) {
    dataState.value?.let { data ->
        sourceState.data = GeoJSONData(data)
    }
}
