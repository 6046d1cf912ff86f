/*
 * Holds display values for one crop. The variety, colour and both dates may be null, while each
 * date keeps a non-null placeholder string beside it.
 */
package io.syvino.scouting.ui.viewModels.states.field_details

import androidx.compose.ui.graphics.Color

data class CropItemState(
    val name: String,
    val variety: String?,
    val color: Color?,
    val plantingDate: String?,
    val plantingDatePlaceholder: String,
    val harvestDate: String?,
    val harvestDatePlaceholder: String
)
