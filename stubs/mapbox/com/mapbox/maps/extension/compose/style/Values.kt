// Stand-in for the Mapbox Maps SDK v11 (no rendering): typed style property values.
package com.mapbox.maps.extension.compose.style

import androidx.compose.ui.graphics.Color
import com.mapbox.geojson.Point

data class BooleanValue(val value: Boolean)

data class ColorValue(val color: Color)

data class DoubleValue(val value: Double)

data class DoubleListValue(val value: List<Double>)

data class LongValue(val value: Long)

data class StringValue(val value: String)

/** Points in order, e.g. an image source's four corners clockwise from top left. */
data class PointListValue(val points: List<Point>) {
    constructor(vararg points: Point) : this(points.toList())
}
