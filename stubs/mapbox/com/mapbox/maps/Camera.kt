// Stand-in for the Mapbox Maps SDK v11 (no rendering): camera values and screen geometry.
package com.mapbox.maps

import com.mapbox.geojson.Point

data class EdgeInsets(val top: Double, val left: Double, val bottom: Double, val right: Double)

data class ScreenCoordinate(val x: Double, val y: Double)

data class CoordinateBounds(val southwest: Point, val northeast: Point)

/** A camera change; null fields leave the current value as it is. */
class CameraOptions private constructor(val center: Point?, val padding: EdgeInsets?, val zoom: Double?) {
    class Builder {
        private var center: Point? = null
        private var padding: EdgeInsets? = null
        private var zoom: Double? = null

        fun center(center: Point?): Builder = apply { this.center = center }
        fun padding(padding: EdgeInsets?): Builder = apply { this.padding = padding }
        fun zoom(zoom: Double?): Builder = apply { this.zoom = zoom }
        fun build(): CameraOptions = CameraOptions(center, padding, zoom)
    }

    override fun toString(): String = "CameraOptions(center=${center?.toJson()}, padding=$padding, zoom=$zoom)"
}

data class CameraState(val center: Point, val padding: EdgeInsets, val zoom: Double)

fun CameraState.toCameraOptions(): CameraOptions =
    CameraOptions.Builder().center(center).padding(padding).zoom(zoom).build()
