// Stand-in for the Mapbox Maps SDK v11 (no rendering): the location puck's look.
package com.mapbox.maps.plugin

enum class PuckBearing { HEADING, COURSE }

sealed class LocationPuck

class LocationPuck2D internal constructor(val withBearing: Boolean) : LocationPuck()
