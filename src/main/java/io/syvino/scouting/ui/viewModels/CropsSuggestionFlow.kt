/*
 * Adapts an untyped upstream flow into crop suggestion lists; each collection wraps the downstream
 * collector in a CropsSuggestionCollector, which does the mapping.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.field_details.SuggestionItemState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CropsSuggestionFlow(
    private val flow: Flow<Any?>,
    private val viewModel: FieldDetailsViewModel
) : Flow<List<SuggestionItemState>> {

    override suspend fun collect(collector: FlowCollector<List<SuggestionItemState>>) {
        flow.collect(
            CropsSuggestionCollector(collector, viewModel)
        )
    }
}
