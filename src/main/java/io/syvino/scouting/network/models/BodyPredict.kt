/*
 * Request body that sends a GeoJSON string under the key "geojson".
 */
package io.syvino.scouting.network.models

data class BodyPredict(
    val geojson: String
)
