// Stand-in for the Mapbox Maps SDK v11 (no rendering): map events and their callbacks.
package com.mapbox.maps

import java.util.Date

class MapLoadingError(val message: String)

fun interface MapLoadingErrorCallback {
    fun run(mapLoadingError: MapLoadingError)
}

class MapIdle(val timestamp: Date)

fun interface MapIdleCallback {
    fun run(mapIdle: MapIdle)
}

class StyleLoaded(val timestamp: Date)
