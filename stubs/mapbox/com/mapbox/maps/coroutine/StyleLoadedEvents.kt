// Stand-in for the Mapbox Maps SDK v11 (no rendering): style loads as a flow.
package com.mapbox.maps.coroutine

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.StyleLoaded
import kotlinx.coroutines.flow.Flow

/** Starts with the last load, if a style is loaded, then every later one. */
val MapboxMap.styleLoadedEvents: Flow<StyleLoaded>
    get() = styleLoadedFlow
