/*
 * Writes a bottom-sheet selection into the notes view model: either the field of the note being
 * edited or a new issue item. After either kind, the shared state is set to null.
 */
package io.syvino.scouting.ui.bottom_sheets

import android.util.Log
import androidx.compose.runtime.MutableState
import io.syvino.scouting.datamanager.models.FieldModel
import io.syvino.scouting.ui.viewModels.NotesViewModel
import io.syvino.scouting.ui.viewModels.states.issues.IssueItemState
import io.syvino.scouting.ui.viewModels.states.issues.IssueTypeState
import kotlinx.coroutines.flow.update
import java.util.UUID

/**
 * Multi-kind updater:
 *  - kind 0: sets the field of the edited note
 *  - kind 1: adds a new issue of the selected issue type
 */
class NoteUpdateHandler(
    val viewModel: NotesViewModel,
    val state: MutableState<in Nothing?>,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val field = p1 as FieldModel
                Log.d("NotesViewModel", "Set note field: " + field.crossRefUuid)
                val editNoteState = viewModel.editNoteStateFlow
                // copy only happens while an edit state exists; with a null edit state nothing is
                // written, but the state below is still cleared.
                val updated = editNoteState.value?.copy(noteField = field)
                if (updated != null) {
                    editNoteState.value = updated
                }
                state.value = null
            }
            else -> {
                val currentItemState = p1 as IssueTypeState
                // update retries the lambda if another writer changes the flow at the same time,
                // so the item is appended to the latest list.
                viewModel.createIssuesFlow.update {
                    it + IssueItemState(
                        /* id = */ UUID.randomUUID().toString(),
                        /* selectedCurrent = */ -1,
                        /* issueType = */ currentItemState.issueType,
                        /* issueTypeDisplayName = */ currentItemState.typeDisplayName,
                        /* issueText = */ currentItemState.issueText,
                    )
                }
                state.value = null
            }
        }
    }
}
