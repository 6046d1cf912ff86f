/*
 * Wraps a LabelEnum list; as a data class, it compares equal by that list.
 */
package io.syvino.scouting.ui.viewModels.states.filter

import io.syvino.scouting.data.static_data.LabelEnum

data class  LabelListViewState(
    val labelsList: List<LabelEnum>,
)
