/*
 * Collecting this flow collects source through RasterNdviPrefCollector, so every upstream key
 * reaches the collector as its stored string or the default.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RasterNdviPrefFlow(
    private val source: Flow<String>,
    private val manager: PrefManager,
    private val defaultValue: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(RasterNdviPrefCollector(collector, manager, defaultValue))
    }
}
