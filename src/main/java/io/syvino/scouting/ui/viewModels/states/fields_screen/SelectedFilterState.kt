/*
 * Holds the chosen season and group, each as uuid and name, plus an index name and an Int image.
 */
package io.syvino.scouting.ui.viewModels.states.fields_screen

data class SelectedFilterState(
    val seasonUuid: String,
    val seasonName: String,
    val groupUuid: String,
    val groupName: String,
    val indexEnumName: String,
    val indexEnumImage: Int
)
