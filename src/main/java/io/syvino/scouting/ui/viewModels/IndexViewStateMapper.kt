package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.filter.IndexTranslateState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds IndexTranslateState from the selected layer name.
 */
class IndexViewStateMapper(
    private val upstream: Flow<String>,
    private val viewModel: MapsViewModel
) : Flow<IndexTranslateState> {
    /**
     * Each collection subscribes to the upstream again, and every layer name yields one state.
     */
    override suspend fun collect(collector: FlowCollector<IndexTranslateState>) {
        upstream.collect(IndexViewStateMapperCollector(collector, viewModel))
    }
}
