/*
 * Shows a full-height modal sheet that lists every issue type with its translated name and reports
 * the user's pick to the caller. The screen state is built from the localization manager and
 * passed, together with a handler, to the selection screen. A pick forwards the chosen item and
 * then closes the sheet, while a dismissal only calls the dismiss callback.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.syvino.scouting.datamanager.models.IssueType
import io.syvino.scouting.ui.issues.SelectIssueScreen
import io.syvino.scouting.ui.viewModels.NotesViewModel
import io.syvino.scouting.ui.viewModels.states.issues.IssueTypeState
import io.syvino.scouting.ui.viewModels.states.issues.SelectIssuesScreenState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectIssueBottomSheet(
    noteViewModel: NotesViewModel,
    onDismiss: () -> Unit,
    onSelectNewIssueAction: (IssueTypeState) -> Unit
) {
    // Skipping the partially expanded stop makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The empty drag handle removes the default handle, and status bar padding keeps the sheet
    // below the status bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = {}
    ) {
        // Remembered without keys, so the translations and the issue list are computed once and
        // are not refreshed if the view model changes later.
        val state = remember {
            SelectIssuesScreenState(
                cancelTitle = noteViewModel.localizationManager.translate("notes.new_note.add_issue.cancel"),
                screenTitle = noteViewModel.localizationManager.translate("notes.new_note.select_issue.header"),
                issues = IssueType.entries.map {
                    // One entry per IssueType, in enum declaration order, with no text.
                    IssueTypeState(
                        issueType = it,
                        typeDisplayName = noteViewModel.localizationManager.translate(it.localizationKey),
                        issueText = null
                    )
                }
            )
        }

        // Keyed on both callbacks so the handler is recreated when the caller passes different
        // lambdas; otherwise it would keep calling stale ones. A pick is passed on, then the sheet
        // is dismissed.
        val selectIssueHandler: (Any?) -> Unit = remember(onSelectNewIssueAction, onDismiss) {
            { state -> onSelectNewIssueAction(state as IssueTypeState); onDismiss() }
        }
        SelectIssueScreen(state, selectIssueHandler, onDismiss)
    }
}
