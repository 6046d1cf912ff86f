/*
 * Turns the location puck on or off from a follow flag and, while the flag is true, moves the
 * viewport to track the puck.
 */
package io.syvino.scouting.ui.note

import androidx.compose.runtime.State

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.viewport.data.DefaultViewportTransitionOptions
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateBearing
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.viewport

fun MapView.followPuckWhenEnabled(followState: State<Boolean>) {
    location.updateSettings { enabled = followState.value }
    if (followState.value) {
        // The camera turns with the puck's bearing at pitch 0 and reaches it in at most 1000 ms. A
        // false flag starts no transition.
        viewport.transitionTo(
            viewport.makeFollowPuckViewportState(
                FollowPuckViewportStateOptions.Builder()
                    .bearing(FollowPuckViewportStateBearing.SyncWithLocationPuck)
                    .pitch(0.0)
                    .build()
            ),
            viewport.makeDefaultViewportTransition(
                DefaultViewportTransitionOptions.Builder().maxDurationMs(1000L).build()
            )
        )
    }
}
