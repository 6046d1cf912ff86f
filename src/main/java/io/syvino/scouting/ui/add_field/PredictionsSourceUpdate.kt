/*
 * Fills a map GeoJSON source with prediction features. It takes each value's feature, ignoring the
 * map keys, and serializes them as one FeatureCollection JSON string.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.State
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.compose.style.BooleanValue
import com.mapbox.maps.extension.compose.style.sources.GeoJSONData
import com.mapbox.maps.extension.compose.style.sources.generated.GeoJsonSourceState
import io.syvino.scouting.network.models.PredictFeatureUiModel

internal fun updatePredictionsSource(predictionsState: State<Map<out Any, PredictFeatureUiModel>>, it: GeoJsonSourceState) {
    val predictions: Map<out Any, PredictFeatureUiModel> = predictionsState.value
    // The list is sized to the number of predictions, so three entries give three features; an
    // empty map gives an empty collection.
    val predictionFeatures: MutableList<Feature> = ArrayList(predictions.size)
    for (prediction in predictions.values) {
        predictionFeatures.add(prediction.feature)
    }
    val predictionCollection = FeatureCollection.fromFeatures(predictionFeatures)
    it.data = GeoJSONData(predictionCollection.toJson())
    // The source is told to generate its own feature ids, so features need not carry ids.
    it.generateId = BooleanValue(true)
}
