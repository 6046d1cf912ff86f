/*
 * A cold flow that adapts upstream season uuids into SeasonViewState values. Each collect starts a
 * new upstream collection through a fresh SeasonViewStateCollector.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.managment_season.SeasonViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SeasonViewStateFlow(
    private val upstream: Flow<String>,
    private val viewModel: MapsViewModel
) : Flow<SeasonViewState?> {
    override suspend fun collect(collector: FlowCollector<SeasonViewState?>) {
        upstream.collect(SeasonViewStateCollector(collector, viewModel))
    }
}
