/*
 * Pairs a Mapbox Feature with mutable added, dirty and area state, which default to false and
 * zero.
 */
package io.syvino.scouting.network.models

import com.mapbox.geojson.Feature

data class PredictFeatureUiModel(
    val feature: Feature,
    var isAdded: Boolean = false,
    var area: Double = 0.0,
    var isDirty: Boolean = false
)
