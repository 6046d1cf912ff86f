// Stand-in for the Mapbox Maps SDK v11 (no rendering): scale bar settings; no scale bar is drawn.
package com.mapbox.maps.plugin.scalebar

import com.mapbox.maps.MapView

class ScaleBarPlugin internal constructor() {
    var enabled = true
}

val MapView.scalebar: ScaleBarPlugin
    get() = plugin { ScaleBarPlugin() }
