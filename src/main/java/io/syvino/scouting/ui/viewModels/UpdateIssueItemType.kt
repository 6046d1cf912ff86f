/*
 * Changes the type and display name of one issue, found by uuid, in the view model's create-issues
 * list and stores a rebuilt list.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.intent.EditIssueIntent
import io.syvino.scouting.ui.viewModels.states.issues.IssueTypeState

internal fun NotesViewModel.updateIssueItemType(
    issueTypeState: IssueTypeState,
    intent: EditIssueIntent.EditSelectedIssueIntent,
) {
    val issues = createIssuesFlow.value
    val selectedItem = issues.firstOrNull { it.issueUuid == intent.itemId } ?: return
    // Returns early when the uuid matches no issue or the type is unchanged, so no new list is
    // assigned.
    if (selectedItem.issueType == issueTypeState.issueType) return
    val updatedItems = issues.map { item ->
        if (item.issueUuid == intent.itemId) {
            item.copy(
                issueType = issueTypeState.issueType,
                typeDisplayName = issueTypeState.typeDisplayName,
            )
        } else {
            item
        }
    }
    createIssuesFlow.value = updatedItems.toMutableList()
}
