/*
 * Filter selection: season and group as uuid-name pairs, plus index name and Int image.
 */
package io.syvino.scouting.ui.viewModels.states.filter

data class FilterViewState(
    val seasonUuid: String,
    val seasonName: String,
    val groupUuid: String,
    val groupName: String,
    val indexEnumName: String,
    val indexEnumImage: Int
)
