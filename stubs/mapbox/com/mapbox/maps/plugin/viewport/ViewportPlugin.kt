// Stand-in for the Mapbox Maps SDK v11 (no rendering): viewport states; with no location they move nothing.
package com.mapbox.maps.plugin.viewport

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.viewport.data.DefaultViewportTransitionOptions
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions
import com.mapbox.maps.plugin.viewport.state.FollowPuckViewportState
import com.mapbox.maps.plugin.viewport.state.ViewportState
import com.mapbox.maps.plugin.viewport.transition.DefaultViewportTransition
import com.mapbox.maps.plugin.viewport.transition.ViewportTransition

class ViewportPlugin internal constructor() {
    fun makeFollowPuckViewportState(
        options: FollowPuckViewportStateOptions = FollowPuckViewportStateOptions.Builder().build()
    ): FollowPuckViewportState = FollowPuckViewportState(options)

    fun makeDefaultViewportTransition(
        options: DefaultViewportTransitionOptions = DefaultViewportTransitionOptions.Builder().build()
    ): DefaultViewportTransition = DefaultViewportTransition(options)

    /** There is no puck position to follow, so the camera stays where it is. */
    fun transitionTo(targetState: ViewportState, transition: ViewportTransition = makeDefaultViewportTransition()) {
    }
}

val MapView.viewport: ViewportPlugin
    get() = plugin { ViewportPlugin() }
