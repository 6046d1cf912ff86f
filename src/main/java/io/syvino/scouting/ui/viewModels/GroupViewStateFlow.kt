/*
 * Builds the group tree: one pass makes a Group per entity keyed by uuid, a second attaches each
 * to its parent's subfolders or collects roots, then depths are assigned from zero.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.database.entity.GroupEntity
import io.syvino.scouting.ui.adapters.data.Group
import io.syvino.scouting.ui.viewModels.states.group.GroupsListViewState

fun MapsViewModel.groupViewState(
    checkedStates: Map<String, Boolean>,
    selectedUuid: String,
    entities: List<GroupEntity>
): GroupsListViewState {
    // Insertion order keeps children in entity order; a repeated uuid keeps only the last entity.
    val groupsMap = LinkedHashMap<String, Group>()
    val groups = mutableListOf<Group>()

    // Fill the map with the initial data
    entities.forEach { data ->
        groupsMap[data.uuid] = Group(
            id = data.uuid,
            name = data.name,
            indentationLevel = 0,
            subfolders = mutableListOf(),
            isExpanded = checkedStates[data.uuid] ?: false,
            isSelected = data.uuid == selectedUuid
        )
    }
    // Second, link subfolders to their parents
    entities.forEach { data ->
        if (data.parentFolderUuid != null) {
            // An entity whose parent uuid is missing from the map joins no parent and, having a
            // parent uuid, is never a root either.
            val parent = groupsMap[data.parentFolderUuid]
            (parent?.subfolders as MutableList<Group>?)?.add(groupsMap[data.uuid]!!)
        } else if (data.isRoot) {
            groups.add(groupsMap[data.uuid]!!)
        }
    }
    // Assign depths recursively
    val entriesWithDepth = MapsViewModel.assignGroupDepths(0, groups)
    return GroupsListViewState(
        groupsList = entriesWithDepth
    )
}
