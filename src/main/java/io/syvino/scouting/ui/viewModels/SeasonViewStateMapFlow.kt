/*
 * Exposes an untyped upstream flow as SeasonViewState values. Each collect subscribes upstream
 * afresh and passes items through a SeasonViewStateMapCollector wrapping the downstream collector.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.managment_season.SeasonViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeasonViewStateMapFlow(val upstream: Flow<Any?>, val viewModel: MapsViewModel) : Flow<SeasonViewState> {
    override suspend fun collect(collector: FlowCollector<SeasonViewState>) {
        upstream.collect(SeasonViewStateMapCollector(collector, viewModel))
    }

}
