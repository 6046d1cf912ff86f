/*
 * Pairs the localized labels for creating issues with the current list of issue rows.
 */
package io.syvino.scouting.ui.viewModels.states.issues

data class CreateIssuesScreenState(
    val translations: CreateIssuesTranslations,
    val issues: List<IssueItemState>
)
