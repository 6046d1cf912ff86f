/*
 * Holds the cancel and title labels for selecting issues, alongside the issue types to choose
 * from.
 */
package io.syvino.scouting.ui.viewModels.states.issues

data class SelectIssuesScreenState(
    val cancelTitle: String,
    val screenTitle: String,
    val issues: List<IssueTypeState>
)
