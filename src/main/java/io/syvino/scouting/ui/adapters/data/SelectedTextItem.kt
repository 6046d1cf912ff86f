/*
 * Pairs a resource id with a flag that says whether the item is selected.
 */
package io.syvino.scouting.ui.adapters.data

data class SelectedTextItem(
    val resId: Int,
    val isSelected: Boolean = false
)
