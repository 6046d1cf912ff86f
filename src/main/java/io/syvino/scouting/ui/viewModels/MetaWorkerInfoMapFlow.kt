/*
 * Wraps a flow of WorkManager job lists so that each collection maps every emitted list to a
 * MetaWorkerState through a new MetaWorkerInfoMapCollector bound to the view model.
 */
package io.syvino.scouting.ui.viewModels

import androidx.work.WorkInfo
import io.syvino.scouting.ui.viewModels.states.field_details.MetaWorkerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MetaWorkerInfoMapFlow(
    private val flow: Flow<List<WorkInfo>>,
    private val viewModel: FieldDetailsViewModel,
) : Flow<MetaWorkerState?> {
    override suspend fun collect(collector: FlowCollector<MetaWorkerState?>) {
        flow.collect(
            MetaWorkerInfoMapCollector(collector, viewModel)
        )
    }
}
