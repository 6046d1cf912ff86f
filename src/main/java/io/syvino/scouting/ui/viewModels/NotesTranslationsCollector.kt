/*
 * Adapts a flow of strings into a flow of NotesTranslations. Each incoming string serves only as a
 * trigger and its value is ignored. On each trigger, the five notes-screen texts are translated
 * again through the view model's localizationManager and forwarded downstream as one
 * NotesTranslations.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.translations.NotesTranslations
import kotlinx.coroutines.flow.FlowCollector

class NotesTranslationsCollector(
    private val collector: FlowCollector<NotesTranslations>,
    private val model: NotesViewModel
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(
            NotesTranslations(
                notesTitle = model.localizationManager.translate("notes.list_name_notes"),
                noteEmptyPlaceholder = model.localizationManager.translate("field.note_is_empty"),
                notesListEmptyPlaceHolder = model.localizationManager.translate("field.add_notes.info"),
                notesListNoFieldsPlaceholder = model.localizationManager.translate("notes.need_one_field"),
                addNotes = model.localizationManager.translate("field.add_note.button")
            )
        )
    }

}
