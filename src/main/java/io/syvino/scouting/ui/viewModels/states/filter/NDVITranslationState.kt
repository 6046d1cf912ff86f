/*
 * Pairs an NDVIEnum constant with a label string that may be null.
 */
package io.syvino.scouting.ui.viewModels.states.filter

import io.syvino.scouting.data.static_data.NDVIEnum

data class NDVITranslationState(
    val labelName: String?,
    val enum: NDVIEnum
)
