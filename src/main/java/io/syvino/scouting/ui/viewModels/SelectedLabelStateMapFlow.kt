/*
 * Exposes an untyped upstream flow as nullable LabelViewState values. Each collect re-subscribes
 * upstream and routes items through a SelectedLabelStateMapCollector around the downstream
 * collector.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.filter.LabelViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedLabelStateMapFlow(val upstream: Flow<Any?>, val viewModel: MapsViewModel) :
    Flow<LabelViewState?> {
    override suspend fun collect(collector: FlowCollector<LabelViewState?>) {
        upstream.collect(SelectedLabelStateMapCollector(collector, viewModel))
    }

}
