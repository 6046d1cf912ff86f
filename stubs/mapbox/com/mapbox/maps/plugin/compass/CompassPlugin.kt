// Stand-in for the Mapbox Maps SDK v11 (no rendering): compass settings; no compass is drawn.
package com.mapbox.maps.plugin.compass

import com.mapbox.maps.MapView

class CompassSettings private constructor() {
    class Builder {
        var marginTop = 4f
    }
}

class CompassPlugin internal constructor() {
    var marginTop = 4f

    fun updateSettings(block: CompassSettings.Builder.() -> Unit) {
        val builder = CompassSettings.Builder()
        builder.marginTop = marginTop
        builder.block()
        marginTop = builder.marginTop
    }
}

val MapView.compass: CompassPlugin
    get() = plugin { CompassPlugin() }
