// Stand-in for the Mapbox Maps SDK v11 (no rendering): the map's camera, style and queries.
package com.mapbox.maps

import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.turf.TurfJoins
import java.util.Date
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONException

/**
 * Keeps the camera and the style, and maps coordinates to the pixels of its MapView with a Web
 * Mercator projection (512-pixel world at zoom 0, times the display density).
 */
class MapboxMap internal constructor(internal val view: MapView) : MapboxStyleManager(StyleData()) {
    private var camera = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0)
    private var loadedStyle: Style? = null
    private val styleCallbacks = mutableListOf<Style.OnStyleLoaded>()
    private val loadingErrorCallbacks = mutableListOf<MapLoadingErrorCallback>()
    private val idleCallbacks = mutableListOf<MapIdleCallback>()
    internal val cameraListeners = mutableListOf<() -> Unit>()

    /** Replays the last load, so a collector that starts after loadStyle still sees it. */
    internal val styleLoadedFlow =
        MutableSharedFlow<StyleLoaded>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val cameraState: CameraState get() = camera

    val style: Style? get() = loadedStyle

    @JvmName("getStyleOrNull")
    fun getStyle(): Style? = loadedStyle

    /** Runs onStyleLoaded now if a style is loaded, else when the next one loads. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val style = loadedStyle
        if (style != null) onStyleLoaded.onStyleLoaded(style) else styleCallbacks.add(onStyleLoaded)
    }

    /**
     * Loads at once. A style JSON gives its sources and layers (by id); a URI gives none. JSON that
     * does not parse is reported to the loading-error callbacks and leaves no style loaded.
     */
    fun loadStyle(style: String, onStyleLoaded: Style.OnStyleLoaded? = null) {
        try {
            styleData.load(style)
        } catch (e: JSONException) {
            loadedStyle = null
            loadingErrorCallbacks.toList().forEach { it.run(MapLoadingError("Failed to parse style: ${e.message}")) }
            return
        }
        val loaded = Style(styleData)
        loadedStyle = loaded
        onStyleLoaded?.onStyleLoaded(loaded)
        val waiting = styleCallbacks.toList()
        styleCallbacks.clear()
        waiting.forEach { it.onStyleLoaded(loaded) }
        styleLoadedFlow.tryEmit(StyleLoaded(Date()))
        notifyIdle()
    }

    fun subscribeMapLoadingError(mapLoadingErrorCallback: MapLoadingErrorCallback) {
        loadingErrorCallbacks.add(mapLoadingErrorCallback)
    }

    /** The map is idle after every style load and camera change. */
    fun subscribeMapIdle(mapIdleCallback: MapIdleCallback) {
        idleCallbacks.add(mapIdleCallback)
    }

    fun setCamera(cameraOptions: CameraOptions) {
        camera = merged(cameraOptions)
        cameraListeners.toList().forEach { it() }
        notifyIdle()
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate = pixelFor(coordinate, camera)

    fun coordinateForPixel(pixel: ScreenCoordinate): Point = coordinateFor(pixel, camera)

    fun coordinateBoundsForCamera(camera: CameraOptions): CoordinateBounds {
        val state = merged(camera)
        val topLeft = coordinateFor(ScreenCoordinate(0.0, 0.0), state)
        val bottomRight = coordinateFor(ScreenCoordinate(view.width.toDouble(), view.height.toDouble()), state)
        return CoordinateBounds(
            Point.fromLngLat(topLeft.longitude(), bottomRight.latitude()),
            Point.fromLngLat(bottomRight.longitude(), topLeft.latitude())
        )
    }

    /**
     * The camera that shows every coordinate inside the view, less the camera's padding and
     * coordinatesPadding, at the highest zoom up to maxZoom. Before the view has a size the zoom
     * stays the camera's.
     */
    fun cameraForCoordinates(
        coordinates: List<Point>,
        camera: CameraOptions,
        coordinatesPadding: EdgeInsets?,
        maxZoom: Double?,
        offset: ScreenCoordinate?,
    ): CameraOptions {
        if (coordinates.isEmpty()) return CameraOptions.Builder().padding(camera.padding).build()
        val padding = camera.padding ?: this.camera.padding
        val extra = coordinatesPadding ?: EdgeInsets(0.0, 0.0, 0.0, 0.0)
        val world = coordinates.map { project(it, 0.0) }
        val minX = world.minOf { it[0] }
        val maxX = world.maxOf { it[0] }
        val minY = world.minOf { it[1] }
        val maxY = world.maxOf { it[1] }
        val width = view.width - padding.left - padding.right - extra.left - extra.right
        val height = view.height - padding.top - padding.bottom - extra.top - extra.bottom
        val zoomLimit = (maxZoom ?: MAX_ZOOM).coerceAtMost(MAX_ZOOM)
        val zoom = when {
            width <= 0 || height <= 0 -> camera.zoom ?: this.camera.zoom
            maxX == minX && maxY == minY -> zoomLimit
            else -> log2(min(width / (maxX - minX), height / (maxY - minY)))
        }.coerceIn(MIN_ZOOM, zoomLimit)
        val scale = 2.0.pow(zoom)
        val centerX = (minX + maxX) / 2 - ((extra.left - extra.right) / 2 + (offset?.x ?: 0.0)) / scale
        val centerY = (minY + maxY) / 2 - ((extra.top - extra.bottom) / 2 + (offset?.y ?: 0.0)) / scale
        return CameraOptions.Builder()
            .center(unproject(centerX, centerY, 0.0))
            .padding(camera.padding)
            .zoom(zoom)
            .build()
    }

    /**
     * Answers at once with the features of the GeoJSON sources behind the queried layers (all
     * layers when layerIds is null) whose polygons contain the queried point, top layer first.
     * The filter is not evaluated.
     */
    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryRenderedFeaturesCallback,
    ) {
        val point = coordinateForPixel(geometry.screenCoordinate)
        val hits = LinkedHashMap<Pair<String, Int>, Pair<QueriedFeature, MutableList<String>>>()
        for (layer in styleData.layers.values.reversed()) {
            if (options.layerIds != null && layer.layerId !in options.layerIds) continue
            val source = styleData.sources[layer.layerSourceId] as? GeoJsonSource ?: continue
            source.features().forEachIndexed { index, feature ->
                if (feature.geometry().contains(point)) {
                    hits.getOrPut(source.sourceId to index) {
                        QueriedFeature(feature, source.sourceId, null) to mutableListOf()
                    }.second.add(layer.layerId)
                }
            }
        }
        callback.run(Expected(null, hits.values.map { (feature, layers) -> QueriedRenderedFeature(feature, layers) }))
    }

    private fun notifyIdle() {
        val idle = MapIdle(Date())
        idleCallbacks.toList().forEach { it.run(idle) }
    }

    private fun merged(options: CameraOptions) = CameraState(
        options.center?.let { Point.fromLngLat(it.longitude(), it.latitude().coerceIn(-MAX_LATITUDE, MAX_LATITUDE)) }
            ?: camera.center,
        options.padding ?: camera.padding,
        (options.zoom ?: camera.zoom).coerceIn(MIN_ZOOM, MAX_ZOOM)
    )

    private fun worldSize(zoom: Double) = TILE_SIZE * view.resources.displayMetrics.density * 2.0.pow(zoom)

    private fun project(point: Point, zoom: Double): DoubleArray {
        val size = worldSize(zoom)
        val sinLatitude = sin(point.latitude().coerceIn(-MAX_LATITUDE, MAX_LATITUDE) * PI / 180)
        return doubleArrayOf(
            (point.longitude() + 180) / 360 * size,
            (0.5 - ln((1 + sinLatitude) / (1 - sinLatitude)) / (4 * PI)) * size
        )
    }

    private fun unproject(x: Double, y: Double, zoom: Double): Point {
        val size = worldSize(zoom)
        return Point.fromLngLat(x / size * 360 - 180, atan(sinh(PI - 2 * PI * y / size)) * 180 / PI)
    }

    /** The pixel that the camera centre shows at: the middle of the view less the padding. */
    private fun anchor(padding: EdgeInsets) = doubleArrayOf(
        padding.left + (view.width - padding.left - padding.right) / 2,
        padding.top + (view.height - padding.top - padding.bottom) / 2
    )

    private fun pixelFor(coordinate: Point, state: CameraState): ScreenCoordinate {
        val center = project(state.center, state.zoom)
        val point = project(coordinate, state.zoom)
        val anchor = anchor(state.padding)
        return ScreenCoordinate(anchor[0] + point[0] - center[0], anchor[1] + point[1] - center[1])
    }

    private fun coordinateFor(pixel: ScreenCoordinate, state: CameraState): Point {
        val center = project(state.center, state.zoom)
        val anchor = anchor(state.padding)
        return unproject(center[0] + pixel.x - anchor[0], center[1] + pixel.y - anchor[1], state.zoom)
    }

    private fun Geometry?.contains(point: Point): Boolean = when (this) {
        is Polygon -> TurfJoins.inside(point, this)
        is MultiPolygon -> TurfJoins.inside(point, this)
        is GeometryCollection -> geometries().any { it.contains(point) }
        else -> false
    }

    private companion object {
        const val TILE_SIZE = 512.0
        const val MIN_ZOOM = 0.0
        const val MAX_ZOOM = 22.0
        const val MAX_LATITUDE = 85.051128779806
    }
}
