// Stand-in for the Mapbox Maps SDK v11 (no rendering): compose annotations and their interactions.
package com.mapbox.maps.extension.compose.annotation.generated

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.AnnotationTouchTarget
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.LocalMapView
import com.mapbox.maps.extension.compose.MapboxMapComposable
import com.mapbox.turf.TurfJoins
import kotlin.math.hypot
import com.mapbox.maps.plugin.annotation.generated.CircleAnnotation as CircleAnnotationValue
import com.mapbox.maps.plugin.annotation.generated.PolygonAnnotation as PolygonAnnotationValue

class CircleAnnotationInteractionsState {
    var isDraggable = false
    internal var dragStarted: ((CircleAnnotationValue) -> Unit)? = null
    internal var dragged: ((CircleAnnotationValue) -> Unit)? = null
    internal var dragFinished: ((CircleAnnotationValue) -> Unit)? = null

    fun onDragStarted(onDragStarted: (CircleAnnotationValue) -> Unit) = apply { dragStarted = onDragStarted }
    fun onDragged(onDragged: (CircleAnnotationValue) -> Unit) = apply { dragged = onDragged }
    fun onDragFinished(onDragFinished: (CircleAnnotationValue) -> Unit) = apply { dragFinished = onDragFinished }
}

class CircleAnnotationState {
    var circleRadius: Double? = null
    var circleColor: Color = Color.Unspecified
    var circleStrokeColor: Color = Color.Unspecified
    var circleStrokeWidth: Double? = null
    var circleStrokeOpacity: Double? = null
    var interactionsState = CircleAnnotationInteractionsState()
}

class PolygonAnnotationInteractionsState {
    internal var clicked: ((PolygonAnnotationValue) -> Boolean)? = null

    fun onClicked(onClicked: (PolygonAnnotationValue) -> Boolean) = apply { clicked = onClicked }
}

class PolygonAnnotationState {
    var fillColor: Color = Color.Unspecified
    var fillOpacity: Double? = null
    var interactionsState = PolygonAnnotationInteractionsState()
}

class PolylineAnnotationState {
    var lineColor: Color = Color.Unspecified
    var lineWidth: Double? = null
    var lineOpacity: Double? = null
}

/** A draggable circle takes the gestures plugin's performDrag when it starts within its radius and stroke. */
@Composable
@MapboxMapComposable
fun CircleAnnotation(point: Point, init: CircleAnnotationState.() -> Unit = {}) {
    val mapView = LocalMapView.current
    val state = remember { CircleAnnotationState() }.apply(init)
    val node = remember(mapView) { CircleNode(mapView, state, point) }
    SideEffect { node.point = point }
    TouchTarget(mapView, node)
}

/** A polygon with an onClicked callback takes the gestures plugin's performClick inside it. */
@Composable
@MapboxMapComposable
fun PolygonAnnotation(points: List<List<Point>>, init: PolygonAnnotationState.() -> Unit = {}) {
    val mapView = LocalMapView.current
    val state = remember { PolygonAnnotationState() }.apply(init)
    val node = remember(mapView) { PolygonNode(state, points) }
    SideEffect { node.points = points }
    TouchTarget(mapView, node)
}

@Composable
@MapboxMapComposable
fun PolylineAnnotation(points: List<Point>, init: PolylineAnnotationState.() -> Unit = {}) {
    // Draws nothing and ignores points; only the state is kept, while the SDK draws the line.
    remember { PolylineAnnotationState() }.apply(init)
}

@Composable
private fun TouchTarget(mapView: MapView, node: AnnotationTouchTarget) {
    DisposableEffect(mapView, node) {
        mapView.touchTargets.add(node)
        onDispose { mapView.touchTargets.remove(node) }
    }
}

private class CircleNode(
    private val mapView: MapView,
    private val state: CircleAnnotationState,
    var point: Point,
) : AnnotationTouchTarget {
    override fun drag(from: Point, to: Point): Boolean {
        val interactions = state.interactionsState
        if (!interactions.isDraggable || !isUnder(from)) return false
        // The value passed to the callbacks carries only point, radius and stroke width, so
        // colours and stroke opacity set in state are missing from it, unlike the SDK's
        // annotation.
        val annotation = CircleAnnotationValue(point, state.circleRadius, circleStrokeWidth = state.circleStrokeWidth)
        // One drag call fires started, then dragged once with the end point, then finished; the
        // SDK reports dragged for each move of the gesture.
        interactions.dragStarted?.invoke(annotation)
        annotation.point = to
        interactions.dragged?.invoke(annotation)
        interactions.dragFinished?.invoke(annotation)
        return true
    }

    private fun isUnder(touch: Point): Boolean {
        val map = mapView.mapboxMap
        val centre = map.pixelForCoordinate(point)
        val pixel = map.pixelForCoordinate(touch)
        val reach = ((state.circleRadius ?: 5.0) + (state.circleStrokeWidth ?: 0.0)) *
            mapView.resources.displayMetrics.density
        return hypot(centre.x - pixel.x, centre.y - pixel.y) <= reach
    }
}

private class PolygonNode(private val state: PolygonAnnotationState, var points: List<List<Point>>) : AnnotationTouchTarget {
    override fun click(point: Point): Boolean {
        val clicked = state.interactionsState.clicked ?: return false
        if (points.isEmpty() || !TurfJoins.inside(point, Polygon.fromLngLats(points))) return false
        return clicked(PolygonAnnotationValue(points))
    }
}
