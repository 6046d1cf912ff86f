/*
 * Applies the location puck settings from a Compose boolean state and, when that state is true,
 * moves the viewport to follow the puck. The settings update runs first, so the puck is shown or
 * hidden before any transition starts. When the state is false, only the settings change and the
 * camera stays where it is.
 */
package io.syvino.scouting.ui.add_field

import androidx.compose.runtime.MutableState
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.viewport.viewport
import com.mapbox.maps.plugin.viewport.data.DefaultViewportTransitionOptions
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateBearing
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions

suspend fun configureLocationPuck(
    mapView: MapView,
    enabledState: MutableState<Boolean>
) {
    val locationComponent = mapView.location
    // LocationSettingsUpdater reads the same state, so the puck's enabled flag and the follow
    // decision below come from one value.
    locationComponent.updateSettings(
        LocationSettingsUpdater(enabledState)
    )

    val enabled = enabledState.value
    if (enabled) {
        val viewportPlugin = mapView.viewport
        // A pitch of 0.0 keeps the followed view flat, and the camera bearing is kept in step with
        // the puck's.
        val followPuckViewportState = viewportPlugin.makeFollowPuckViewportState(
            FollowPuckViewportStateOptions.Builder()
                .bearing(FollowPuckViewportStateBearing.SyncWithLocationPuck)
                .pitch(0.0)
                .build()
        )

        // Create transition options
        val transitionOptions = DefaultViewportTransitionOptions.Builder()
            .maxDurationMs(1000L)
            .build()
        // The transition to the puck is capped at one second.
        val transition = viewportPlugin.makeDefaultViewportTransition(transitionOptions)

        // Request viewport transition to follow puck state
        viewportPlugin.transitionTo(followPuckViewportState, transition)
    }
}
