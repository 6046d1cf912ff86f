/*
 * One index option: its name, its icon and background as Int values, and its LayerEnum.
 */
package io.syvino.scouting.ui.viewModels.states.filter

import io.syvino.scouting.data.static_data.LayerEnum

data class IndexViewState(
    val indexName: String,
    val indexIcon: Int,
    val indexBackground: Int,
    val enum: LayerEnum
)
