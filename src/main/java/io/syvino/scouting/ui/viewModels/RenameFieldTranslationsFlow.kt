/*
 * Adapts a string flow into a flow of rename-field translations by wrapping each downstream
 * collector in a RenameFieldTranslationsCollector, which translates again on every upstream
 * emission.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.translations.EditFieldNameTranslations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RenameFieldTranslationsFlow(private val flow: Flow<String>, private val viewModel: FieldDetailsViewModel) : Flow<EditFieldNameTranslations> {
    override suspend fun collect(collector: FlowCollector<EditFieldNameTranslations>) {
        flow.collect(
            RenameFieldTranslationsCollector(
                collector, viewModel
            )
        )
    }
}
