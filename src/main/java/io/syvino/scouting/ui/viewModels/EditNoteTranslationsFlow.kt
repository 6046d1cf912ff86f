/*
 * A cold flow of EditNoteTranslations: each collect call re-collects sourceFlow through a new
 * EditNoteTranslationsCollector, which gets the downstream collector and the view model.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.translations.EditNoteTranslations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class EditNoteTranslationsFlow(
    private val sourceFlow: Flow<Any?>,
    private val viewModel: NotesViewModel
) : Flow<EditNoteTranslations> {
    override suspend fun collect(collector: FlowCollector<EditNoteTranslations>) {
        sourceFlow.collect(EditNoteTranslationsCollector(collector, viewModel))
    }
}
