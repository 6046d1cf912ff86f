/*
 * A titled legend; the color list holds its CropLegend entries.
 */
package io.syvino.scouting.ui.viewModels.states

data class CropLegendViewState(val color: List<CropLegend>, val title: String)
