// Stand-in for the Mapbox Maps SDK v11 (no rendering): compose sources and GeoJSON data.
package com.mapbox.maps.extension.compose.style.sources

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.sources.Source
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.getSource
import java.util.UUID

/** GeoJSON text; toString gives it back. */
class GeoJSONData(internal val json: String) {
    override fun toString(): String = json
}

/** A source that joins the style of every MapboxMap where a layer composable uses it. */
abstract class SourceState internal constructor(val sourceId: String) {
    private val maps = mutableSetOf<MapboxMap>()

    internal abstract fun createSource(): Source

    internal fun attach(mapboxMap: MapboxMap) {
        mapboxMap.addSource(createSource())
        maps.add(mapboxMap)
    }

    internal fun detach(mapboxMap: MapboxMap) {
        mapboxMap.removeStyleSource(sourceId)
        maps.remove(mapboxMap)
    }

    /** This state's source in each style it has joined. */
    internal fun attachedSources(): List<Source> = maps.mapNotNull { it.getSource(sourceId) }
}

internal fun generateRandomSourceId(type: String) = "$type-source-${UUID.randomUUID()}"
