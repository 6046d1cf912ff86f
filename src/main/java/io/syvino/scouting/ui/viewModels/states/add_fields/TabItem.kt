/*
 * Pairs a tab title with an Int image resource, compared by value.
 */
package io.syvino.scouting.ui.viewModels.states.add_fields

data class TabItem(
    val title: String,
    val imageRes: Int
)
