/*
 * Gson-mapped geometry holding a type string and a coordinate list; toPoint builds a Mapbox Point,
 * passing coordinates[0] as longitude and coordinates[1] as latitude.
 */
package io.syvino.scouting.network.models

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Point

data class Centroid(
  @SerializedName("type") val type: String,
  @SerializedName("coordinates") val coordinates: List<Double>,
) {
  /**
   * Both accessors throw IllegalArgumentException when the list has fewer than two numbers, so
   * toPoint fails on short coordinates too.
   */
  val lat: Double get() {
    if (coordinates.size < 2) {
      throw IllegalArgumentException("Invalid coordinates")
    }
    return coordinates[0]
  }

  val lng: Double get() {
    if (coordinates.size < 2) {
      throw IllegalArgumentException("Invalid coordinates")
    }
    return coordinates[1]
  }

  fun toPoint(): Point {
    return Point.fromLngLat(lat, lng)
  }
}
