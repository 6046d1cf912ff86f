/*
 * Bundles a filter selection with ndvi, unit and sort order; season and group each travel as a
 * uuid plus a display name.
 */
package io.syvino.scouting.ui.viewModels.states.filter

import io.syvino.scouting.ui.viewModels.states.fields_screen.SelectedOrderState

data class FieldsFilterViewState(
    val seasonUuid: String,
    val seasonName: String,
    val groupUuid: String,
    val groupName: String,
    val indexEnumName: String,
    val indexEnumImage: Int,
    val ndvi: String,
    val unit: String,
    val orderState: SelectedOrderState
)
