/*
 * Pushes the follow flag into the location component's settings and, only while the flag is true,
 * animates the viewport into a state that tracks the location puck. The flag is read once per
 * call, so the camera changes only when this function is called again.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.viewport.data.DefaultViewportTransitionOptions
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateBearing
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.viewport

fun followPuckEffect(
    mapView: MapView,
    followPuckEnabled: MutableState<Boolean>
) {
    // Configure the location component
    val locationPlugin = mapView.location
    locationPlugin.updateSettings(configurationBlock(followPuckEnabled))

    // When follow puck mode is enabled, move the camera to follow the location puck
    if (followPuckEnabled.value) {
        // The bearing turns with the puck's heading, and a pitch of 0.0 keeps the camera looking
        // straight down.
        val viewportState = mapView.viewport.makeFollowPuckViewportState(
            options = FollowPuckViewportStateOptions.Builder()
                .bearing(FollowPuckViewportStateBearing.SyncWithLocationPuck)
                .pitch(0.0)
                .build()
        )

        // The move into follow mode is capped at 1000 ms.
        val transition = mapView.viewport.makeDefaultViewportTransition(
            DefaultViewportTransitionOptions.Builder()
                .maxDurationMs(1000L)
                .build()
        )

        mapView.viewport.transitionTo(viewportState, transition)
    }
}
