/*
 * Holds the chosen grouping, sort and direction orders as plain strings.
 */
package io.syvino.scouting.ui.viewModels.states.fields_screen

data class SelectedOrderState(
    val groupOrder: String,
    val sortOrder: String,
    val directionOrder: String
)
