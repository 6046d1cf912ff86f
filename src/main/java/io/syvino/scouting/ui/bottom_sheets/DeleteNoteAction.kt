/*
 * Runs the delete request for one note and moves the shared result state from processing to either
 * success or an error. The error carries the exception message, or a fixed English fallback when
 * that message is null.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.MutableState
import io.syvino.scouting.ui.viewModels.intent.ViewNoteIntent
import io.syvino.scouting.ui.viewModels.states.edit_crop.SaveApiResultState

class DeleteNoteAction(
    private val state: MutableState<SaveApiResultState?>,
    private val sheet: NoteViewBottomSheet,
    private val intent: ViewNoteIntent.DeleteNote,
) {
    suspend operator fun invoke() {
        state.value = SaveApiResultState.SaveProcessing
        sheet.viewModel.deleteNote(intent)
            .onSuccess {
                // The sheet reacts to this value by starting a local data upload and dismissing
                // itself.
                state.value = SaveApiResultState.SaveSuccess
            }.onFailure { throwable ->
                val exception = throwable as Exception
                state.value = SaveApiResultState.SaveError(exception.message ?: "Note deleting error")
            }
    }
}
