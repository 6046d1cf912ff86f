// Stand-in for the Mapbox Maps SDK v11 (no rendering): viewport transitions.
package com.mapbox.maps.plugin.viewport.transition

import com.mapbox.maps.plugin.viewport.data.DefaultViewportTransitionOptions

interface ViewportTransition

class DefaultViewportTransition internal constructor(val options: DefaultViewportTransitionOptions) : ViewportTransition
