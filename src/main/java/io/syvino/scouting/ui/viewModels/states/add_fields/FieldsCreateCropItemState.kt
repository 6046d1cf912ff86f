/*
 * Immutable values for one crop entry; its color is kept both as hex text and as a Compose Color,
 * and each nullable date has a non-null placeholder.
 */
package io.syvino.scouting.ui.viewModels.states.add_fields

import androidx.compose.ui.graphics.Color

data class FieldsCreateCropItemState(
    val name: String,
    val originName: String,
    val variety: String?,
    val colorHexString: String?,
    val color: Color?,
    val plantingDate: String?,
    val plantingDatePlaceholder: String,
    val harvestDate: String?,
    val harvestDatePlaceholder: String
)
