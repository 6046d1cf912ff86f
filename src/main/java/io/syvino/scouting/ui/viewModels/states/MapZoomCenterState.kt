/*
 * Holds a map zoom level, a nullable center string and a bounding box that defaults to null.
 */
package io.syvino.scouting.ui.viewModels.states

import com.mapbox.geojson.BoundingBox

data class MapZoomCenterState(
    val zoom: Double,
    val center: String?,
    val bbox: BoundingBox? = null,
)
