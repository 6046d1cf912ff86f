/*
 * Holds the select-field screen's two title strings and its mixed list of title and field rows.
 */
package io.syvino.scouting.ui.viewModels.states.select_field

data class SelectFieldScreenState(
    val cancelTitle: String,
    val screenTitle: String,
    val fields: List<SelectFieldItemState>
)
