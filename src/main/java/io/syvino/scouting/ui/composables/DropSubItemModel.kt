/*
 * Describes one sub-entry: its FieldsOption type, its title and whether it is selected.
 */
package io.syvino.scouting.ui.composables

data class DropSubItemModel(
    val type: FieldsOption,
    val title: String,
    val isSelected: Boolean
)
