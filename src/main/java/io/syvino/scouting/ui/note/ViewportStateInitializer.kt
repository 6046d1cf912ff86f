/*
 * Factory that builds a fresh MapViewportState, configured by initBlock, on every call.
 */
package io.syvino.scouting.ui.note

import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState

class ViewportStateInitializer(
    private val initBlock: (MapViewportState) -> Unit
) : () -> MapViewportState {
    override fun invoke(): MapViewportState =
        MapViewportState().apply(initBlock)
}
