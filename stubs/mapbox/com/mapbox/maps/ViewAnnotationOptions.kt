// Stand-in for the Mapbox Maps SDK v11 (no rendering): where and when a view annotation shows.
package com.mapbox.maps

import com.mapbox.geojson.Geometry

enum class ViewAnnotationAnchor { TOP, LEFT, BOTTOM, RIGHT, TOP_LEFT, BOTTOM_RIGHT, TOP_RIGHT, BOTTOM_LEFT, CENTER }

class ViewAnnotationAnchorConfig private constructor(
    val anchor: ViewAnnotationAnchor,
    val offsetX: Double,
    val offsetY: Double,
) {
    class Builder {
        private var anchor = ViewAnnotationAnchor.CENTER
        private var offsetX = 0.0
        private var offsetY = 0.0

        fun anchor(anchor: ViewAnnotationAnchor): Builder = apply { this.anchor = anchor }
        fun offsetX(offsetX: Double): Builder = apply { this.offsetX = offsetX }
        fun offsetY(offsetY: Double): Builder = apply { this.offsetY = offsetY }
        fun build(): ViewAnnotationAnchorConfig = ViewAnnotationAnchorConfig(anchor, offsetX, offsetY)
    }
}

class ViewAnnotationOptions private constructor(
    val geometry: Geometry?,
    val variableAnchors: List<ViewAnnotationAnchorConfig>,
    val minZoom: Float?,
    val maxZoom: Float?,
    val allowOverlap: Boolean?,
    val visible: Boolean?,
) {
    /**
     * The builder has no public geometry or variableAnchors setter, unlike the SDK's builder,
     * which offers both; only code in this module can set them, through these internal fields.
     */
    class Builder {
        internal var geometry: Geometry? = null
        internal val variableAnchors = mutableListOf<ViewAnnotationAnchorConfig>()
        private var minZoom: Float? = null
        private var maxZoom: Float? = null
        private var allowOverlap: Boolean? = null
        private var visible: Boolean? = null

        fun minZoom(minZoom: Float): Builder = apply { this.minZoom = minZoom }
        fun maxZoom(maxZoom: Float): Builder = apply { this.maxZoom = maxZoom }
        fun allowOverlap(allowOverlap: Boolean): Builder = apply { this.allowOverlap = allowOverlap }
        fun visible(visible: Boolean): Builder = apply { this.visible = visible }
        fun build(): ViewAnnotationOptions =
            ViewAnnotationOptions(geometry, variableAnchors.toList(), minZoom, maxZoom, allowOverlap, visible)
    }
}
