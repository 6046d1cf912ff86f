package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.translations.ViewNoteTranslations
import kotlinx.coroutines.flow.FlowCollector

class ViewNoteTranslationsCollector(
    private val downstream: FlowCollector<ViewNoteTranslations>,
    private val viewModel: NotesViewModel
) : FlowCollector<String> {
    /**
     * The incoming string is never read. Each upstream value only triggers translating all six
     * keys again, so downstream gets a fresh object per emission.
     */
    override suspend fun emit(value: String) {
        val translations = with(viewModel.localizationManager) {
            ViewNoteTranslations(
                editNote = translate("notes.edit_note"),
                shareNote = translate("notes.share_note"),
                removeNote = translate("notes.remove_note"),
                defaultNoteName = translate("notes.note_name_note"),
                generatingMessage = translate("warning.share_generating"),
                errorMessage = translate("warning.share_failed")
            )
        }
        downstream.emit(translations)
    }
}
