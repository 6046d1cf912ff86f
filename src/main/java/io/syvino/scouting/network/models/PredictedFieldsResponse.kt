/*
 * Gson wrapper holding the feature collection found under the geojson key.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

data class PredictedFieldsResponse(
    @SerializedName("geojson") val geojson: FeatureCollectionResponse
)
