/*
 * Turns a click on an issue row into a single EditIssueIntent, so an instance can be passed
 * wherever a no-argument callback is expected.
 */
package io.syvino.scouting.ui.lazyLists.items.issues

import io.syvino.scouting.ui.viewModels.intent.EditIssueIntent
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState

class IssueIntentAction(
    private val item: IssueItemState,
    private val onIntent: (EditIssueIntent) -> Unit,
    private val delete: Boolean
) : () -> Unit {

    override operator fun invoke() {
        // A true delete flag sends a delete request and a false one a selection request, and both
        // carry only issueUuid.
        if (delete) {
            onIntent(EditIssueIntent.DeleteIssueIntent(item.issueUuid))
        } else {
            onIntent(EditIssueIntent.EditSelectedIssueIntent(item.issueUuid))
        }
    }
}
