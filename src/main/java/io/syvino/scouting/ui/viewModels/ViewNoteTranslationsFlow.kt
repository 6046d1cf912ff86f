/*
 * Wraps a string flow so that collecting it yields one ViewNoteTranslations per upstream emission.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.translations.ViewNoteTranslations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewNoteTranslationsFlow(
    private val upstream: Flow<String>,
    private val viewModel: NotesViewModel
) : Flow<ViewNoteTranslations> {
    override suspend fun collect(collector: FlowCollector<ViewNoteTranslations>) {
        // Each collection wraps the given collector, so translation runs only while something
        // collects.
        upstream.collect(ViewNoteTranslationsCollector(collector, viewModel))
    }
}
