/*
 * A cold flow: each call to collect collects source again, wrapping the downstream collector in a
 * NotesTranslationsCollector. As a result, every value from source produces one fresh
 * NotesTranslations.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.translations.NotesTranslations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotesTranslationsFlow(
    private val source: Flow<String>,
    private val model: NotesViewModel
) : Flow<NotesTranslations> {

    override suspend fun collect(collector: FlowCollector<NotesTranslations>) {
        source.collect(
            NotesTranslationsCollector(
                collector = collector,
                model = model
            )
        )
    }
}
