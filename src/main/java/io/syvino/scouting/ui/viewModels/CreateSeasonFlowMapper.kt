package io.syvino.scouting.ui.viewModels

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits, for each upstream number, whether it is greater than zero.
 */
class CreateSeasonFlowMapper(
    private val upstream: Flow<Number>
) : Flow<Boolean> {
    /**
     * Each collection subscribes to the upstream again through a new collector, so this flow stays
     * cold like its source.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CreateSeasonFlowMapperCollector(collector))
    }
}
