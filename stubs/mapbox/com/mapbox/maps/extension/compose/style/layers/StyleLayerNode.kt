// Stand-in for the Mapbox Maps SDK v11 (no rendering): how a layer composable joins the style.
package com.mapbox.maps.extension.compose.style.layers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import com.mapbox.maps.extension.compose.LocalMapView
import com.mapbox.maps.extension.compose.style.sources.SourceState
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.addLayer
import java.util.UUID

internal fun generateRandomLayerId(type: String) = "$type-layer-${UUID.randomUUID()}"

/**
 * Adds the layer and its source once a style is loaded, again after every style load, and removes
 * the layer (and the source when no layer uses it any more) when it leaves the composition.
 */
@Composable
internal fun StyleLayerNode(layerId: String, sourceState: SourceState, layer: () -> Layer) {
    val mapboxMap = LocalMapView.current.mapboxMap
    LaunchedEffect(mapboxMap, layerId, sourceState) {
        mapboxMap.styleLoadedFlow.collect {
            sourceState.attach(mapboxMap)
            mapboxMap.addLayer(layer())
        }
    }
    DisposableEffect(mapboxMap, layerId, sourceState) {
        onDispose {
            mapboxMap.removeStyleLayer(layerId)
            if (mapboxMap.styleData.layers.values.none { it.layerSourceId == sourceState.sourceId }) {
                sourceState.detach(mapboxMap)
            }
        }
    }
}
