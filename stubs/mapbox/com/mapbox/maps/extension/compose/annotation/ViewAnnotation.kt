// Stand-in for the Mapbox Maps SDK v11 (no rendering): a composable shown over the map.
package com.mapbox.maps.extension.compose.annotation

import androidx.compose.runtime.Composable
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.compose.MapboxMapComposable

/** Composes content inside the map's Box (not placed at its geometry) unless options hide it. */
@Composable
@MapboxMapComposable
fun ViewAnnotation(options: ViewAnnotationOptions, content: @Composable () -> Unit) {
    if (options.visible != false) content()
}
