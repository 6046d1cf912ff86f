/*
 * Turns each upstream string into a fresh set of view-note translations and passes that set
 * downstream.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.translations.ViewNoteTranslations
import kotlinx.coroutines.flow.FlowCollector

class ViewNoteTranslationsCollector(
    private val downstream: FlowCollector<ViewNoteTranslations>,
    private val viewModel: NotesViewModel
) : FlowCollector<String> {
    /**
     * The received value is ignored and only triggers re-translation. Each upstream emission
     * yields one ViewNoteTranslations, built from the view model's localizationManager at that
     * moment.
     */
    override suspend fun emit(value: String) {
        val translations = with(viewModel.localizationManager) {
            ViewNoteTranslations(
                optionEdit = translate("notes.edit_note"),
                optionShare = translate("notes.share_note"),
                optionRemove = translate("notes.remove_note"),
                noteTitle = translate("notes.note_name_note"),
                noteShareLoader = translate("warning.share_generating"),
                noteShareError = translate("warning.share_failed")
            )
        }
        downstream.emit(translations)
    }
}
