/*
 * Immutable snapshot wrapping a list of Group items for display.
 */
package io.syvino.scouting.ui.viewModels.states.group

import io.syvino.scouting.ui.adapters.data.Group

data class GroupsListViewState(
    val groupsList : List<Group>
)
