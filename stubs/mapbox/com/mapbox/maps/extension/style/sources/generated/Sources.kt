// Stand-in for the Mapbox Maps SDK v11 (no rendering): GeoJSON and image sources.
package com.mapbox.maps.extension.style.sources.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.extension.style.sources.Source
import org.json.JSONObject

class GeoJsonSource internal constructor(sourceId: String, data: String?) : Source(sourceId) {
    override val sourceType: String get() = "geojson"

    /** The GeoJSON text (or URL) last given. */
    var data: String? = data
        private set

    fun data(value: String): GeoJsonSource = apply { data = value }

    /** The features of data; none for a URL, an empty string or text that is no GeoJSON. */
    internal fun features(): List<Feature> {
        val json = data?.takeIf { it.isNotBlank() } ?: return emptyList()
        return try {
            when (JSONObject(json).optString("type")) {
                "FeatureCollection" -> FeatureCollection.fromJson(json).features().orEmpty()
                "Feature" -> listOf(Feature.fromJson(json))
                else -> listOf(Feature.fromJson("{\"type\":\"Feature\",\"geometry\":$json,\"properties\":{}}"))
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    class Builder(val sourceId: String) {
        private var data: String? = null

        fun data(value: String): Builder = apply { data = value }
        fun build(): GeoJsonSource = GeoJsonSource(sourceId, data)
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()

class ImageSource internal constructor(sourceId: String, coordinates: List<List<Double>>?) : Source(sourceId) {
    override val sourceType: String get() = "image"

    /** Corners as [longitude, latitude], clockwise from top left. */
    var coordinates: List<List<Double>>? = coordinates
        private set

    /** The bitmap last given to updateImage (a stand-in accessor; nothing draws it). */
    var image: Bitmap? = null
        internal set

    fun coordinates(value: List<List<Double>>): ImageSource = apply { coordinates = value }

    class Builder(val sourceId: String) {
        private var coordinates: List<List<Double>>? = null

        fun coordinates(value: List<List<Double>>): Builder = apply { coordinates = value }
        fun build(): ImageSource = ImageSource(sourceId, coordinates)
    }
}

fun imageSource(id: String, block: ImageSource.Builder.() -> Unit = {}): ImageSource =
    ImageSource.Builder(id).apply(block).build()
