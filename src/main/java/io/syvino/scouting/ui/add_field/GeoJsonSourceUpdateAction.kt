/*
 * Coroutine block that writes the features of all predictions into a map GeoJSON source. lastHash
 * keeps its value between runs, so the source is written again only when the joined, sorted
 * feature ids give a new hash.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.compose.style.BooleanValue
import com.mapbox.maps.extension.compose.style.sources.GeoJSONData
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import io.syvino.scouting.network.models.PredictFeatureUiModel
import kotlinx.coroutines.CoroutineScope

private class GeoJsonSourceUpdateAction(
    private val lastHash: MutableState<Int>,
    private val geoJsonSource: GeoJsonSourceState,
    private val predictionsState: State<Map<*, PredictFeatureUiModel>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Predictions whose feature is null are dropped by mapNotNull.
        val features =
            predictionsState.value.values.mapNotNull { it.feature }
        // Source data is only replaced when the hash of the sorted features changes
        val newHash = features.sortedBy { it.id() }
            .joinToString(separator = "|") { it.id().toString() }
            .hashCode()
        // Sorting first makes the key independent of map order: ids 7 and 3 give "3|7" in either
        // order. Only ids go into the key.
        if (newHash != lastHash.value) {
            val newData = FeatureCollection.fromFeatures(features).toJson()
            geoJsonSource.data = GeoJSONData(newData)
            // generateId is set again on every write, together with the new data.
            geoJsonSource.generateId = BooleanValue(true)
            lastHash.value = newHash
        }
    }
}
