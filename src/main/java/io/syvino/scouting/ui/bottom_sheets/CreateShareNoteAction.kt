/*
 * Runs the share request for one note. It first marks the share result state as processing, then
 * asks the sheet's view model for a share code. On success it marks success and hands a link built
 * from the code to the share utility; on failure it stores an error message.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.syvino.scouting.ui.viewModels.intent.ViewNoteIntent
import io.syvino.scouting.ui.viewModels.states.edit_crop.SaveApiResultState
import io.syvino.scouting.ui.viewModels.translations.ViewNoteTranslations
import io.syvino.scouting.utils.Utils

class CreateShareNoteAction(
    private val state: MutableState<SaveApiResultState?>,
    private val sheet: NoteViewBottomSheet,
    private val intent: ViewNoteIntent.CreateShareNote,
    private val translationsState: State<ViewNoteTranslations>,
) {
    suspend operator fun invoke() {
        state.value = SaveApiResultState.SaveProcessing
        sheet.viewModel.createShareCode(intent.noteId, intent.noteUuid)
            .onSuccess { shareCode ->
                state.value = SaveApiResultState.SaveSuccess
                // The share code fills the single %s slot of the link template.
                val text = "https://app.notes.example/note/%s/".format(shareCode)
                Utils.shareText(sheet.requireContext(), text)
            }.onFailure { throwable ->
                val exception = throwable as Exception
                // Falls back to the translated share error text when the exception carries no
                // message.
                state.value = SaveApiResultState.SaveError(exception.message ?: translationsState.value.noteShareError)
            }
    }
}
