// Stand-in for the Mapbox Maps SDK v11 (no rendering): the scale bar slot of MapboxMap.
package com.mapbox.maps.extension.compose.ornaments.scalebar

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MapScaleBarScope internal constructor() {
    /** Draws no scale bar. */
    @Composable
    fun ScaleBar(modifier: Modifier = Modifier) {
        Box(modifier)
    }
}
