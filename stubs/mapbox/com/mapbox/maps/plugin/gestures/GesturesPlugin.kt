// Stand-in for the Mapbox Maps SDK v11 (no rendering): gesture settings and listeners, with test hooks.
package com.mapbox.maps.plugin.gestures

import com.mapbox.android.gestures.AndroidGesturesManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

fun interface OnMapLongClickListener {
    fun onMapLongClick(point: Point): Boolean
}

interface OnMoveListener {
    fun onMoveBegin(detector: MoveGestureDetector)
    fun onMove(detector: MoveGestureDetector): Boolean
    fun onMoveEnd(detector: MoveGestureDetector)
}

/**
 * Keeps the gesture settings and the app's listeners. No touch reaches it; a test drives it with
 * performClick, performLongClick, performMove and performDrag.
 */
class GesturesPlugin internal constructor(private val mapView: MapView) {
    var rotateEnabled = true
    var pitchEnabled = true
    var scrollEnabled = true
    var quickZoomEnabled = true
    var pinchToZoomEnabled = true
    var doubleTapToZoomInEnabled = true
    var doubleTouchToZoomOutEnabled = true
    var increasePinchToZoomThresholdWhenRotating = true
    var pinchToZoomDecelerationEnabled = true
    var simultaneousRotateAndPinchToZoomEnabled = true

    private val clickListeners = mutableListOf<OnMapClickListener>()
    private val longClickListeners = mutableListOf<OnMapLongClickListener>()
    private val moveListeners = mutableListOf<OnMoveListener>()
    private val gesturesManager = AndroidGesturesManager()

    fun addOnMapClickListener(onMapClickListener: OnMapClickListener) {
        clickListeners.add(onMapClickListener)
    }

    fun removeOnMapClickListener(onMapClickListener: OnMapClickListener) {
        clickListeners.remove(onMapClickListener)
    }

    fun addOnMapLongClickListener(onMapLongClickListener: OnMapLongClickListener) {
        longClickListeners.add(onMapLongClickListener)
    }

    fun addOnMoveListener(onMoveListener: OnMoveListener) {
        moveListeners.add(onMoveListener)
    }

    fun removeOnMoveListener(onMoveListener: OnMoveListener) {
        moveListeners.remove(onMoveListener)
    }

    fun getGesturesManager(): AndroidGesturesManager = gesturesManager

    /**
     * Test hook: a tap at point. Annotations under it get it first (top first); then the click
     * listeners in the order added, until one returns true. Returns whether it was consumed.
     */
    fun performClick(point: Point): Boolean =
        mapView.touchTargets.asReversed().toList().any { it.click(point) } ||
            clickListeners.toList().any { it.onMapClick(point) }

    /** Test hook: a long press at point, handed to the long-click listeners like performClick. */
    fun performLongClick(point: Point): Boolean = longClickListeners.toList().any { it.onMapLongClick(point) }

    /**
     * Test hook: a one-finger pan that ends with the camera centred on center. Does nothing while
     * scrolling is off; the camera stays if a move listener's onMove returns true.
     */
    fun performMove(center: Point): Boolean {
        if (!scrollEnabled) return false
        val detector = MoveGestureDetector()
        val listeners = moveListeners.toList()
        listeners.forEach { it.onMoveBegin(detector) }
        if (listeners.none { it.onMove(detector) }) {
            mapView.mapboxMap.setCamera(CameraOptions.Builder().center(center).build())
        }
        listeners.forEach { it.onMoveEnd(detector) }
        return true
    }

    /**
     * Test hook: drags the topmost draggable annotation under from to to, through its drag
     * callbacks. Returns false when no draggable annotation is there.
     */
    fun performDrag(from: Point, to: Point): Boolean = mapView.touchTargets.asReversed().toList().any { it.drag(from, to) }

    internal fun applySettings(settings: GesturesSettings) {
        rotateEnabled = settings.rotateEnabled
        pitchEnabled = settings.pitchEnabled
        scrollEnabled = settings.scrollEnabled
        quickZoomEnabled = settings.quickZoomEnabled
        pinchToZoomEnabled = settings.pinchToZoomEnabled
        doubleTapToZoomInEnabled = settings.doubleTapToZoomInEnabled
        doubleTouchToZoomOutEnabled = settings.doubleTouchToZoomOutEnabled
    }
}
