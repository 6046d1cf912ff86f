/*
 * Pairs a crop name with its color, which is stored as a String.
 */
package io.syvino.scouting.ui.composables

data class CropLegend(val name: String, val color: String)
