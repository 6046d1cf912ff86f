/*
 * Saves the chosen group as the filter, resets saved map state, then updates the group's entry in
 * the expanded-groups flow.
 */
package io.syvino.scouting.ui.viewModels

import androidx.core.content.edit
import io.syvino.scouting.ui.adapters.data.Group
import kotlinx.coroutines.flow.update

private suspend fun MapsViewModel.updateGroupState(group: Group) {
    prefManager.preferences.edit { putString("SELECTED_GROUP_FILTER_ID", group.id) }
    prefManager.saveCenterZoomState(null)
    prefManager.saveMapFieldState(null)

    expandedGroups.update { currentMap ->
        val updatedMap = currentMap.toMutableMap()
        val isParent = group.indentationLevel != 0
        // A missing entry counts as not expanded, and level 0 never counts as expanded, so it
        // always gets true.
        val isExpanded = isParent && (updatedMap[group.id] ?: false)
        if (isExpanded) {
            // Works on the mutable copy, which becomes the new flow value.
            initExpandedGroups(group, updatedMap)
        } else {
            updatedMap[group.id] = true
        }
        updatedMap
    }
}
