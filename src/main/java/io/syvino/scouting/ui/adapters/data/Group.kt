/*
 * A tree node for a group, whose nested subfolders carry their own indentation level plus
 * selection and expansion flags.
 */
package io.syvino.scouting.ui.adapters.data

data class Group(
    val id: String,
    val name: String,
    val subfolders: List<Group> = ArrayList(),
    val indentationLevel: Int = 0,
    val isSelected: Boolean = false,
    val isExpanded: Boolean = false
)
