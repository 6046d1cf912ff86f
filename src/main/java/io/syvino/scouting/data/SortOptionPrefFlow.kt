/*
 * Collects source once per collect call, handing each key to SortOptionPrefCollector so downstream
 * receives the looked-up string instead of the key itself.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortOptionPrefFlow(
    private val source: Flow<String>,
    private val manager: PrefManager,
    private val defaultValue: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {

        source.collect(SortOptionPrefCollector(collector, manager, defaultValue))
    }
}
