// Stand-in for the Mapbox Maps SDK v11 (no rendering): rendered-feature queries and their results.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.maps.extension.style.expressions.generated.Expression

class RenderedQueryGeometry(val screenCoordinate: ScreenCoordinate)

/** layerIds null queries every layer; the filter is kept but not evaluated. */
class RenderedQueryOptions(val layerIds: List<String>?, val filter: Expression?)

class QueriedFeature(val feature: Feature, val source: String, val sourceLayer: String?)

class QueriedRenderedFeature(val queriedFeature: QueriedFeature, val layers: List<String>)

fun interface QueryRenderedFeaturesCallback {
    fun run(features: Expected<String, List<QueriedRenderedFeature>>)
}
