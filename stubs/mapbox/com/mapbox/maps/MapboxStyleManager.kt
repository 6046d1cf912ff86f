// Stand-in for the Mapbox Maps SDK v11 (no rendering): the style's sources and layers, by id.
package com.mapbox.maps

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.StyleJsonLayer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.layers.generated.RasterLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.StyleJsonSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.ImageSource
import org.json.JSONArray
import org.json.JSONObject

data class StyleObjectInfo(val id: String, val type: String)

open class MapboxStyleManager internal constructor(internal val styleData: StyleData) {
    /** Layers from bottom to top. */
    val styleLayers: List<StyleObjectInfo>
        get() = styleData.layers.values.map { StyleObjectInfo(it.layerId, it.layerType) }
    val styleSources: List<StyleObjectInfo>
        get() = styleData.sources.values.map { StyleObjectInfo(it.sourceId, it.sourceType) }

    fun styleLayerExists(layerId: String): Boolean = styleData.layers.containsKey(layerId)

    /**
     * Returns nothing and skips an unknown id, whereas the SDK's removeStyleLayer returns an
     * Expected.
     */
    fun removeStyleLayer(layerId: String) {
        styleData.layers.remove(layerId)
    }

    fun styleSourceExists(sourceId: String): Boolean = styleData.sources.containsKey(sourceId)

    /**
     * Removes the source even while layers still use it, whereas the SDK's removeStyleSource
     * returns an Expected and refuses a source that is in use.
     */
    fun removeStyleSource(sourceId: String) {
        styleData.sources.remove(sourceId)
    }

    /** Nothing here adds style images, so there is none to remove. */
    fun removeStyleImage(imageId: String) {
    }
}

/** What a loaded style holds: its sources and its layers in drawing order, bottom first. */
internal class StyleData {
    val sources = LinkedHashMap<String, Source>()
    var layers = LinkedHashMap<String, Layer>()
        private set

    /** Takes the ids of a style JSON's "sources" and "layers"; a style URI leaves both empty. */
    fun load(style: String) {
        val newSources = LinkedHashMap<String, Source>()
        val newLayers = LinkedHashMap<String, Layer>()
        if (style.trimStart().startsWith("{")) {
            val json = JSONObject(style)
            val sourcesJson = json.optJSONObject("sources") ?: JSONObject()
            for (id in sourcesJson.keys()) {
                newSources[id] = sourceFromJson(id, sourcesJson.getJSONObject(id))
            }
            val layersJson = json.optJSONArray("layers") ?: JSONArray()
            for (i in 0 until layersJson.length()) {
                val layer = layerFromJson(layersJson.getJSONObject(i))
                newLayers[layer.layerId] = layer
            }
        }
        sources.clear()
        sources.putAll(newSources)
        layers = newLayers
    }

    /** Puts the layer below the layer named below, or on top; an existing id keeps its place. */
    fun addLayer(layer: Layer, below: String?) {
        // A duplicate id replaces the old layer in place, whereas the SDK's addStyleLayer returns
        // an error for an id that already exists.
        if (below == null || !layers.containsKey(below) || layers.containsKey(layer.layerId)) {
            layers[layer.layerId] = layer
            return
        }
        val reordered = LinkedHashMap<String, Layer>()
        for ((id, existing) in layers) {
            if (id == below) reordered[layer.layerId] = layer
            reordered[id] = existing
        }
        layers = reordered
    }

    private fun sourceFromJson(id: String, json: JSONObject): Source = when (val type = json.optString("type")) {
        "geojson" -> GeoJsonSource(id, json.opt("data")?.toString())
        "image" -> ImageSource(id, json.optJSONArray("coordinates")?.let { corners ->
            (0 until corners.length()).map { i ->
                val corner = corners.getJSONArray(i)
                listOf(corner.getDouble(0), corner.getDouble(1))
            }
        })
        else -> StyleJsonSource(id, type)
    }

    private fun layerFromJson(json: JSONObject): Layer {
        val id = json.getString("id")
        val source = json.optString("source").ifEmpty { null }
        val type = json.optString("type")
        if (source == null) return StyleJsonLayer(id, null, type)
        return when (type) {
            "fill" -> FillLayer(id, source)
            "line" -> LineLayer(id, source)
            "symbol" -> SymbolLayer(id, source)
            "raster" -> RasterLayer(id, source)
            else -> StyleJsonLayer(id, source, type)
        }
    }
}
