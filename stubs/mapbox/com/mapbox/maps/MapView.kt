// Stand-in for the Mapbox Maps SDK v11 (no rendering): a plain view that shows one colour.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.geojson.Point

/**
 * Draws a solid placeholder and holds a MapboxMap. The plugins (gestures, location, viewport,
 * compass, scale bar, annotations, camera) are extension properties of their packages; the
 * gestures plugin has the methods through which a test taps, long-taps, pans or drags the map.
 */
class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val mapboxMap: MapboxMap = MapboxMap(this)

    internal val plugins = HashMap<Class<*>, Any>()

    /** Annotations that take taps and drags before the map's own listeners, the last added on top. */
    internal val touchTargets = mutableListOf<AnnotationTouchTarget>()

    init {
        setBackgroundColor(PLACEHOLDER_COLOR)
    }

    @JvmName("getMapboxMapCompat")
    fun getMapboxMap(): MapboxMap = mapboxMap

    internal inline fun <reified T : Any> plugin(create: () -> T): T =
        plugins.getOrPut(T::class.java) { create() } as T

    internal companion object {
        const val PLACEHOLDER_COLOR = 0xFFD3DDD0.toInt()
    }
}

internal interface AnnotationTouchTarget {
    /** True when the tap at point hit this annotation and its listener consumed it. */
    fun click(point: Point): Boolean = false

    /** True when a drag starting at from took hold of this annotation. */
    fun drag(from: Point, to: Point): Boolean = false
}
