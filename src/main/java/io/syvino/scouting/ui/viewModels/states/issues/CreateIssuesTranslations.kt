/*
 * Groups the localized strings for creating issues: cancel, save and screen titles, plus each
 * issue row's title, placeholder, clear and add labels.
 */
package io.syvino.scouting.ui.viewModels.states.issues

data class CreateIssuesTranslations(
    val cancelTitle: String,
    val screenTitle: String,
    val saveTitle: String,
    val issueItemTitle: String,
    val issueItemTextHolder: String,
    val issueItemClearTitle: String,
    val issueItemAddTitle: String
)
