/*
 * Exposes field-view texts as a flow: each collect collects the upstream flow and re-emits a
 * freshly translated FieldViewTranslations per upstream value through
 * FieldViewTranslationsCollector.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.translations.FieldViewTranslations

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FieldViewTranslationsFlow(
    private val flow: Flow<Any?>,
    private val viewModel: FieldDetailsViewModel
) : Flow<FieldViewTranslations> {

    override suspend fun collect(collector: FlowCollector<FieldViewTranslations>) {
        flow.collect(
            FieldViewTranslationsCollector(
                collector,
                viewModel
            )
        )
    }
}
