/*
 * Models the row kinds of a crop-picking list: a heading, a suggested crop and a common crop, with
 * both crop kinds carrying an id and a selection flag.
 */
package io.syvino.scouting.ui.viewModels.states.select_crop

import androidx.compose.ui.graphics.Color

sealed interface SelectCropItemState {

    /**
     * Heading row, which carries only text, with no id or selection.
     */
    data class TitleCropItemState(
        val title: String
    ) : SelectCropItemState

    data class SuggestCropItemState(
        val uuid: String,
        val name: String,
        val color: Color?,
        val isSelected: Boolean
    ) : SelectCropItemState

    data class CommonCropItemState(
        val uuid: String,
        val name: String,
        val isSelected: Boolean,
    ) : SelectCropItemState
}
