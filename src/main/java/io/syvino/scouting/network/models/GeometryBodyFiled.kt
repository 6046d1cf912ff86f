/*
 * Gson model of a MultiPolygon geometry whose type defaults to MultiPolygon when built in code.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point

data class GeometryBodyFiled(
    @SerializedName("coordinates") val coordinates: List<List<List<List<Double>>>>,
    @SerializedName("type") val type: String = "MultiPolygon"
) {
    /**
     * Rebuilt on each access. Index 0 is read as longitude and index 1 as latitude; extra values
     * are dropped, and a shorter position throws.
     */
    val multipolygonFromCoordinates: MultiPolygon?
        get() = MultiPolygon.fromLngLats(
            coordinates.map { polygon -> polygon.map { ring -> ring.map { Point.fromLngLat(it[0], it[1]) } } }
        )
}
