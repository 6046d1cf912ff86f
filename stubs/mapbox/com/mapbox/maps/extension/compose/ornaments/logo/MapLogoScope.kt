// Stand-in for the Mapbox Maps SDK v11 (no rendering): the logo slot of MapboxMap.
package com.mapbox.maps.extension.compose.ornaments.logo

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class MapLogoScope internal constructor() {
    /** Draws no logo. */
    @Composable
    fun Logo(modifier: Modifier = Modifier) {
        Box(modifier)
    }
}
