/*
 * Describes one selectable issue type with its display name and optional text.
 */
package io.syvino.scouting.ui.viewModels.states.issues

import io.syvino.scouting.datamanager.models.IssueType

data class IssueTypeState(
    val issueType: IssueType,
    val typeDisplayName: String,
    val issueText: String?
)
