/*
 * Shows a modal bottom sheet for creating issues, backed by a NotesViewModel. When the sheet
 * opens, it fills createIssuesFlow with either one new issue built from the given IssueTypeState
 * or the issues of the note being edited. It then renders CreateIssuesScreen from
 * createIssuesScreenState. Every way out of the sheet (dismiss request, screen dismiss, save)
 * waits 150 ms and then calls onDismiss, and focus is cleared whenever the sheet becomes hidden.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import io.syvino.scouting.ui.issues.CreateIssuesScreen
import io.syvino.scouting.ui.viewModels.NotesViewModel
import io.syvino.scouting.ui.viewModels.intent.EditIssueIntent
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState
import io.syvino.scouting.ui.viewModels.states.issues.IssueTypeState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteState

import java.util.UUID

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A null state means the sheet lists the current note's issues. A non-null state means it starts
 * with exactly one new issue of that type.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateIssueBottomSheet(
    state: IssueTypeState? = null,
    notesViewModel: NotesViewModel,
    onDismiss: () -> Unit,
    onEditIssue: (EditIssueIntent) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState()
    ModalBottomSheet(
        onDismissRequest = { coroutineScope.launch { delayedDismiss(onDismiss) } },
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = MaterialTheme.colorScheme.background
    ) {
        // Keyed on Unit, this runs once while the sheet content stays composed, so recomposition
        // does not reseed the list; each run replaces any earlier list.
        LaunchedEffect(Unit) {
            if (state != null) {
                // The item gets a fresh random UUID and an issueId of -1, not a stored id; its
                // type, display name and text come from state.
                val editItem = IssueItemState(
                    issueUuid = UUID.randomUUID()
                        .toString(),
                    issueId = -1,
                    issueType = state.issueType,
                    typeDisplayName = state.typeDisplayName,
                    issueText = state.issueText
                )
                notesViewModel.createIssuesFlow.value = listOf(editItem).toMutableList()
            } else {
                // If the edit-note state or its noteIssues is null, the list starts as an empty
                // mutable list.
                notesViewModel.createIssuesFlow.value = (notesViewModel.editNoteStateFlow.value as EditNoteState?)
                    ?.noteIssues
                    ?.toMutableList() ?: mutableListOf()
            }
        }
        val focusManager = LocalFocusManager.current
        // Reruns on every sheet value change, but clears focus only once the value is Hidden.
        LaunchedEffect(sheetState.currentValue) {
            if (sheetState.currentValue == SheetValue.Hidden) {
                focusManager.clearFocus()
            }
        }
        // Nothing renders until createIssuesScreenState holds a non-null value; this lambda's
        // state shadows the parameter.
        notesViewModel.createIssuesScreenState.collectAsStateWithLifecycle().value?.let { state ->
            CreateIssuesScreen(
                state = state,
                onEditIssue = { item ->
                    focusManager.clearFocus()
                    onEditIssue.invoke(item)
                },
                onDismiss = { coroutineScope.launch { clearFocusAndDismissOne(focusManager, onDismiss) } },
                onSaveCallback = {
                    notesViewModel.createIssues()
                    coroutineScope.launch { clearFocusAndDismissTwo(focusManager, onDismiss) }
                }
            )
        }
    }
}

/**
 * Used for the sheet's own dismiss request; unlike the helpers below, it does not clear focus.
 */
private suspend fun delayedDismiss(onDismiss: () -> Unit) {
    delay(150)
    onDismiss.invoke()
}

/**
 * Called from the screen's onDismiss; same steps as clearFocusAndDismissTwo.
 */
private suspend fun clearFocusAndDismissOne(focusManager: FocusManager, onDismiss: () -> Unit) {
    focusManager.clearFocus()
    delay(150)
    onDismiss.invoke()
}

/**
 * Called after saving: it clears focus, waits 150 ms, then notifies the caller.
 */
private suspend fun clearFocusAndDismissTwo(focusManager: FocusManager, onDismiss: () -> Unit) {
    focusManager.clearFocus()
    delay(150)
    onDismiss.invoke()
}
