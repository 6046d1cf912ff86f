/*
 * Pairs a SatelliteEnum constant with a label string that may be null.
 */
package io.syvino.scouting.ui.viewModels.states.filter

import io.syvino.scouting.data.static_data.SatelliteEnum

data class SatelliteTranslationState(
    val labelName: String?,
    val enum: SatelliteEnum
)
