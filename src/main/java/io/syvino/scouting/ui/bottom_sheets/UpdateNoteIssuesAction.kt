/*
 * Copies the issues being created into the note under edit, then launches the follow-up action
 * with the focus manager and completion callback.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.ui.focus.FocusManager

import io.syvino.scouting.ui.viewModels.NotesViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UpdateNoteIssuesAction(
    val viewModel: NotesViewModel,
    val scope: CoroutineScope,
    val focusManager: FocusManager,
    val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val newIssues = viewModel.createIssuesFlow.value
        val editNoteStateFlow = viewModel.editNoteStateFlow
        // With no note under edit the copy is null and the flow is left unchanged, but the action
        // still launches.
        val updatedState = editNoteStateFlow.value?.copy(
            issues = newIssues
        )
        if (updatedState != null) {
            editNoteStateFlow.value = updatedState
        }
        scope.launch {
            runCreateIssueNoteAction(focusManager, onDone)
        }
    }
}
