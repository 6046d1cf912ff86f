// Stand-in for the Mapbox Maps SDK v11 (no rendering): location puck settings; no location is read.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

class LocationComponentPlugin internal constructor() {
    var enabled = false
    var pulsingEnabled = false
    var puckBearing = PuckBearing.HEADING
    var puckBearingEnabled = false
    var locationPuck: LocationPuck = LocationPuck2D(false)

    fun updateSettings(block: LocationComponentSettings.Builder.() -> Unit) {
        val builder = LocationComponentSettings.Builder()
        builder.enabled = enabled
        builder.pulsingEnabled = pulsingEnabled
        builder.puckBearing = puckBearing
        builder.puckBearingEnabled = puckBearingEnabled
        builder.locationPuck = locationPuck
        builder.block()
        enabled = builder.enabled
        pulsingEnabled = builder.pulsingEnabled
        puckBearing = builder.puckBearing
        puckBearingEnabled = builder.puckBearingEnabled
        locationPuck = builder.locationPuck
    }
}

val MapView.location: LocationComponentPlugin
    get() = plugin { LocationComponentPlugin() }

/**
 * The SDK's default puck carries top, bearing and shadow images, but this one keeps only the
 * withBearing flag.
 */
fun createDefault2DPuck(withBearing: Boolean = false): LocationPuck2D = LocationPuck2D(withBearing)
