/*
 * Immutable value pairing a display string with one LabelEnum constant.
 */
package io.syvino.scouting.ui.viewModels.states.filter

import io.syvino.scouting.data.static_data.LabelEnum

data class LabelViewState(
    val labelName: String,
    val enum: LabelEnum
)
