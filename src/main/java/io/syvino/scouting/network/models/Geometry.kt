package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName

/**
 * A GeoJSON MultiPolygon geometry as the server sends it and the database stores it as JSON.
 */
data class Geometry(
    @SerializedName("type") val type: String,
    @SerializedName("coordinates") val coordinates: List<List<List<List<Double>>>>
)
