package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.translations.NotesTranslations
import kotlinx.coroutines.flow.FlowCollector

class NotesTranslationsCollector(
    private val collector: FlowCollector<NotesTranslations>,
    private val model: NotesViewModel
) : FlowCollector<String> {

    /**
     * The value only triggers the emit; every key is translated again each time, so the bundle
     * follows the current localization.
     */
    override suspend fun emit(value: String) {
        collector.emit(
            NotesTranslations(
                fieldNameNotesArea = model.localizationManager.translate("notes.list_name_notes"),
                fieldNamePNotesBlankArea = model.localizationManager.translate("field.note_is_empty"),
                fieldNameBlankNoteArea = model.localizationManager.translate("field.add_notes.info"),
                fieldNameInfoMessage = model.localizationManager.translate("notes.need_one_field"),
                fieldAddNotesButton = model.localizationManager.translate("field.add_note.button")
            )
        )
    }

}
