/*
 * Pairs a season and a group, each by uuid and name, with a unit string.
 */
package io.syvino.scouting.ui.viewModels.states.notes

data class NotesFilterViewState(
    val seasonUuid: String,
    val seasonName: String,
    val groupUuid: String,
    val groupName: String,
    val unit: String
)
