/*
 * Wraps source so collecting it passes each key through SortDirectionOptionPrefCollector and hands
 * the collector the stored string, or defaultValue when none fits.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortDirectionOptionPrefFlow(
    private val source: Flow<String>,
    private val manager: PrefManager,
    private val defaultValue: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {

        source.collect(SortDirectionOptionPrefCollector(collector, manager, defaultValue))
    }
}
