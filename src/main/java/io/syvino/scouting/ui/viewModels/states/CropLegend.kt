/*
 * Legend entry pairing a crop name with a color string.
 */
package io.syvino.scouting.ui.viewModels.states

data class CropLegend(val color: String, val name: String)
