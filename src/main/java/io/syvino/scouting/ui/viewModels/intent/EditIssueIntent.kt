/*
 * Sealed issue-editing actions, matched exhaustively by when; every variant except AddIssueIntent
 * identifies its target issue by itemId.
 */
package io.syvino.scouting.ui.viewModels.intent

sealed interface EditIssueIntent {
    data object AddIssueIntent: EditIssueIntent
    data class EditIssueTextIntent(
        val itemId: String,
        val updatedText: String
    ): EditIssueIntent
    @JvmInline
    value class DeleteIssueIntent(val itemId: String): EditIssueIntent
    data class EditSelectedIssueIntent(
        val itemId: String
    ): EditIssueIntent
}
