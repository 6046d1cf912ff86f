/*
 * Carries a color palette, title text, and nullable minimum and maximum label texts.
 */
package io.syvino.scouting.ui.viewModels.states

import androidx.compose.ui.graphics.Color

data class NdviLegendViewState(
    val progressPalette: List<Color>,
    val initialTitleText: String,
    val initialMinText: String?,
    val initialMaxText: String?,
)
