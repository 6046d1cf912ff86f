// Stand-in for the Mapbox Maps SDK v11 (no rendering): style composables.
package com.mapbox.maps.extension.compose.style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import com.mapbox.maps.extension.compose.LocalMapView

/** Holds nothing; GenericStyle takes one. */
class StyleState

/** Loads style (a style URI or style JSON) into the MapboxMap whenever it changes. */
@Composable
fun MapStyle(style: String) {
    val mapboxMap = LocalMapView.current.mapboxMap
    DisposableEffect(mapboxMap, style) {
        mapboxMap.loadStyle(style)
        onDispose { }
    }
}

@Composable
fun GenericStyle(style: String, styleState: StyleState = remember { StyleState() }) {
    MapStyle(style)
}
