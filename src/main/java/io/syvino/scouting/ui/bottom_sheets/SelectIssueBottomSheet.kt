package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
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

@Composable
fun SelectIssueBottomSheet(
    notesViewModel: NotesViewModel,
    onDismiss: () -> Unit,
    onSelectedIssue: (IssueTypeState) -> Unit
) {
    // Opens straight to full height, skipping the half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = {}
    ) {
        // Built once while the sheet content stays composed, so later translation changes show
        // only after the sheet is reopened.
        val state = remember {
            SelectIssuesScreenState(
                cancel = notesViewModel.localizationManager.translate("notes.new_note.add_issue.cancel"),
                header = notesViewModel.localizationManager.translate("notes.new_note.select_issue.header"),
                issues = IssueType.entries.map {
                    // One entry per IssueType, in enum declaration order, with no icon.
                    IssueTypeState(
                        type = it,
                        name = notesViewModel.localizationManager.translate(it.localizationKey),
                        iconId = null
                    )
                }
            )
        }

        // Keyed on both callbacks so the handler is recreated when the caller passes different
        // lambdas; otherwise it would keep calling stale ones.
        val selectIssueHandler = remember(onSelectedIssue, onDismiss) { IssueSelectionHandler(7, onSelectedIssue, onDismiss) }
        SelectIssueScreen(state, selectIssueHandler, onDismiss)
    }
}
