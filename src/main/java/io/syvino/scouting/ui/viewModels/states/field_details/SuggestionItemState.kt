/*
 * Holds one suggestion's identifier, display name and an optional Compose color.
 */
package io.syvino.scouting.ui.viewModels.states.field_details

import androidx.compose.ui.graphics.Color

data class SuggestionItemState(
    val uuid: String,
    val name: String,
    val color: Color?
)
