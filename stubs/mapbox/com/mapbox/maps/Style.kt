// Stand-in for the Mapbox Maps SDK v11 (no rendering): a loaded style.
package com.mapbox.maps

class Style internal constructor(styleData: StyleData) : MapboxStyleManager(styleData) {
    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    companion object {
        const val STANDARD = "mapbox://styles/mapbox/standard"
        const val LIGHT = "mapbox://styles/mapbox/light-v11"
    }
}
