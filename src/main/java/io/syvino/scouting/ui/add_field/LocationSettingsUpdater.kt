/*
 * Fills the location component settings used by configureLocationPuck: a default 2D puck whose
 * visibility follows the given Compose state.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

class LocationSettingsUpdater(
    private val enabledState: MutableState<Boolean>
) : (LocationComponentSettings.Builder) -> Unit {
    override fun invoke(settings: LocationComponentSettings.Builder) {
        settings.locationPuck = createDefault2DPuck(true)
        settings.enabled = enabledState.value
        settings.puckBearing = PuckBearing.COURSE
        // Bearing display is off, so the COURSE bearing source set above does not rotate the puck.
        settings.puckBearingEnabled = false
    }
}
