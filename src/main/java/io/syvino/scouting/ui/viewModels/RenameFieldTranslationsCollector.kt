/*
 * Maps each string from the upstream flow to a new set of rename-dialog texts. The incoming value
 * is ignored and only triggers translating the four keys again through the view model's
 * localization manager.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.translations.EditFieldNameTranslations
import kotlinx.coroutines.flow.FlowCollector

class RenameFieldTranslationsCollector(
    private val collector: FlowCollector<EditFieldNameTranslations>,
    private val viewModel: FieldDetailsViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val translations = EditFieldNameTranslations(
            renameTitle = viewModel.localizationManager.translate("field.rename"),
            cancel = viewModel.localizationManager.translate("notes.notes.new_note.cancel"),
            save = viewModel.localizationManager.translate("field.edit_crop.save"),
            placeholder = viewModel.localizationManager.translate("label.field_name"),
        )

        collector.emit(translations)
    }
}
