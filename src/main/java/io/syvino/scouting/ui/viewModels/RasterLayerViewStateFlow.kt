/*
 * A cold flow that adapts upstream selected-layer strings into IndexTranslateState values. Each
 * collect starts a new upstream collection through a fresh RasterLayerViewStateCollector.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.filter.IndexTranslateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RasterLayerViewStateFlow(
    private val upstream: Flow<String>,
    private val viewModel: MapsViewModel
) : Flow<IndexTranslateState> {
    override suspend fun collect(collector: FlowCollector<IndexTranslateState>) {
        upstream.collect(RasterLayerViewStateCollector(collector, viewModel))
    }
}
