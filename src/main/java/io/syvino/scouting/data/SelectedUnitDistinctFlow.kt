/*
 * Exposes a non-null String flow over an upstream of nullable keys, resolving each key through
 * SelectedUnitDistinctCollector.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedUnitDistinctFlow(
    private val upstream: Flow<String?>,
    private val manager: PrefManager,
    private val defaultValue: String
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call builds its own collector, so separate collections share no state
        // beyond the manager.
        upstream.collect(SelectedUnitDistinctCollector(collector, manager, defaultValue))
    }
}
