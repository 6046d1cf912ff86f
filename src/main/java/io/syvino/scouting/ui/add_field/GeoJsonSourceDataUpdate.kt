/*
 * Pushes the GeoJSON string held in a mutable Compose state into a Mapbox source; a null value is
 * sent as an empty string rather than skipped.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import com.mapbox.maps.extension.compose.style.sources.GeoJSONData
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.geoJsonSourceDataUpdate(
    jsonState: MutableState<String?>,
    source: GeoJsonSourceState
) {
    source.data = GeoJSONData(jsonState.value ?: "")
}
