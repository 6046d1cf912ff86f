/*
 * Pairs a bounding box, given as nested lists of doubles, with optional zoom-and-center state.
 */
package io.syvino.scouting.ui.viewModels.states

data class ZoomViewState constructor(
    val bbox : List<List<Double>>,
    val mapZoomAndCenter: MapZoomCenterState?
)
