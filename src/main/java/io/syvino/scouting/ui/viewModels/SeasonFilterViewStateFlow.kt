package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.adapters.data.Season
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits null when the upstream uuid matches no stored season.
 */
class SeasonFilterViewStateFlow(
    val upstream: Flow<String>,
    private val viewModel: MapsViewModel
) : Flow<Season?> {
    override suspend fun collect(collector: FlowCollector<Season?>) {
        upstream.collect(SeasonFilterViewStateCollector(collector, viewModel))
    }
}
