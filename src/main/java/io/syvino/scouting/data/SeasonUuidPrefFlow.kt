/*
 * Each collection re-runs source and routes its keys through SeasonUuidPrefCollector, so
 * downstream sees stored strings, falling back to defaultValue.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SeasonUuidPrefFlow(
    private val source: Flow<String>,
    private val manager: PrefManager,
    private val defaultValue: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SeasonUuidPrefCollector(collector, manager, defaultValue))
    }
}
