// Stand-in for the Mapbox Maps SDK v11 (no rendering): annotations and the circle annotation manager.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Point
import com.mapbox.maps.AnnotationTouchTarget
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import java.util.UUID
import kotlin.math.hypot

class CircleAnnotation internal constructor(
    var point: Point,
    val circleRadius: Double? = null,
    val circleColor: String? = null,
    val circleStrokeWidth: Double? = null,
    val circleStrokeColor: String? = null,
    val circleSortKey: Double? = null,
) {
    val id: String = UUID.randomUUID().toString()
}

class PointAnnotation internal constructor(var point: Point) {
    val id: String = UUID.randomUUID().toString()
}

class PolygonAnnotation internal constructor(var points: List<List<Point>>) {
    val id: String = UUID.randomUUID().toString()
}

fun interface OnCircleAnnotationClickListener {
    fun onAnnotationClick(annotation: CircleAnnotation): Boolean
}

class CircleAnnotationOptions {
    private var point: Point? = null
    private var circleRadius: Double? = null
    private var circleColor: String? = null
    private var circleStrokeWidth: Double? = null
    private var circleStrokeColor: String? = null
    private var circleSortKey: Double? = null

    fun withPoint(point: Point): CircleAnnotationOptions = apply { this.point = point }
    fun withCircleRadius(circleRadius: Double): CircleAnnotationOptions = apply { this.circleRadius = circleRadius }
    fun withCircleColor(circleColor: String): CircleAnnotationOptions = apply { this.circleColor = circleColor }
    /**
     * Stores the colour as #AARRGGBB hex, so 0xFF00FF00 gives "#FF00FF00". The SDK stores an
     * rgba(...) string instead.
     */
    fun withCircleColor(circleColor: Int): CircleAnnotationOptions = apply { this.circleColor = colorString(circleColor) }
    fun withCircleStrokeWidth(circleStrokeWidth: Double): CircleAnnotationOptions =
        apply { this.circleStrokeWidth = circleStrokeWidth }
    fun withCircleStrokeColor(circleStrokeColor: String): CircleAnnotationOptions =
        apply { this.circleStrokeColor = circleStrokeColor }
    fun withCircleStrokeColor(circleStrokeColor: Int): CircleAnnotationOptions =
        apply { this.circleStrokeColor = colorString(circleStrokeColor) }
    fun withCircleSortKey(circleSortKey: Double): CircleAnnotationOptions = apply { this.circleSortKey = circleSortKey }

    internal fun build() = CircleAnnotation(
        requireNotNull(point) { "point is required" },
        circleRadius, circleColor, circleStrokeWidth, circleStrokeColor, circleSortKey
    )

    private fun colorString(color: Int) = String.format("#%08X", color)
}

/** Keeps its circles; a tap within a circle's radius and stroke goes to the click listeners. */
class CircleAnnotationManager internal constructor(private val mapView: MapView) : AnnotationTouchTarget {
    private val circles = mutableListOf<CircleAnnotation>()
    private val clickListeners = mutableListOf<OnCircleAnnotationClickListener>()

    val annotations: List<CircleAnnotation> get() = circles.toList()

    fun create(option: CircleAnnotationOptions): CircleAnnotation = option.build().also { circles.add(it) }

    fun create(options: List<CircleAnnotationOptions>): List<CircleAnnotation> = options.map { create(it) }

    fun addClickListener(listener: OnCircleAnnotationClickListener) {
        clickListeners.add(listener)
    }

    override fun click(point: Point): Boolean {
        val map = mapView.mapboxMap
        val tap = map.pixelForCoordinate(point)
        val hit = circles.asReversed().firstOrNull {
            val centre = map.pixelForCoordinate(it.point)
            // A hit is judged by pixel distance from the centre, using radius 5 and stroke 0 when
            // they are unset, times the density. The SDK queries rendered features instead. For
            // example, radius 10, stroke 2 and density 2 hit within 24 px.
            hypot(centre.x - tap.x, centre.y - tap.y) <=
                ((it.circleRadius ?: 5.0) + (it.circleStrokeWidth ?: 0.0)) * mapView.resources.displayMetrics.density
        } ?: return false
        return clickListeners.toList().any { it.onAnnotationClick(hit) }
    }
}

fun AnnotationPlugin.createCircleAnnotationManager(): CircleAnnotationManager =
    CircleAnnotationManager(mapView).also { mapView.touchTargets.add(it) }
