// Stand-in for the Mapbox Maps SDK v11 (no rendering): typed style property values.
package com.mapbox.maps.extension.compose.style

import androidx.compose.ui.graphics.Color
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.expressions.generated.Expression

data class BooleanValue(val value: Boolean)

/** [expression] is set when the colour is data-driven; [color] is then unspecified. */
data class ColorValue(val color: Color, val expression: Expression? = null) {
    constructor(expression: Expression) : this(Color.Unspecified, expression)
}

/** [expression] is set when the value is data-driven; [value] is then NaN. */
data class DoubleValue(val value: Double, val expression: Expression? = null) {
    constructor(expression: Expression) : this(Double.NaN, expression)
}

data class DoubleListValue(val value: List<Double>)

data class LongValue(val value: Long)

data class StringValue(val value: String)

/** Points in order, e.g. an image source's four corners clockwise from top left. */
data class PointListValue(val points: List<Point>) {
    constructor(vararg points: Point) : this(points.toList())
}
