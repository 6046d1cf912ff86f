// Stand-in for the Mapbox Maps SDK v11 (no rendering): the location settings builder.
package com.mapbox.maps.plugin.locationcomponent.generated

import com.mapbox.maps.plugin.LocationPuck
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.PuckBearing

class LocationComponentSettings private constructor() {
    class Builder {
        var enabled = false
        var pulsingEnabled = false
        var puckBearing = PuckBearing.HEADING
        var puckBearingEnabled = false
        var locationPuck: LocationPuck = LocationPuck2D(false)
    }
}
