/*
 * Holds a titled, subtitled group and the sub-entries listed under it.
 */
package io.syvino.scouting.ui.composables

data class DropItemModel(
    val title: String,
    val subTitle: String,
    val subItems: List<DropSubItemModel>,
)
