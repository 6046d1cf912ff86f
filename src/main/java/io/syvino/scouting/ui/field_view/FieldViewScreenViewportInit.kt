/*
 * Creates a new MapViewportState and runs the supplied setup callback on it before returning it.
 */
package io.syvino.scouting.ui.field_view

import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState

private class FieldViewScreenViewportInit(private val function: (MapViewportState) -> Unit) :
    () -> MapViewportState {
    override fun invoke(): MapViewportState = MapViewportState().also { function(it) }
}
