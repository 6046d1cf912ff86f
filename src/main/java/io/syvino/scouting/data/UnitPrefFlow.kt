/*
 * Collection is delegated to source with keys routed through UnitPrefCollector, so every emission
 * becomes the stored string or defaultValue.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnitPrefFlow(
    private val source: Flow<String>,
    private val manager: PrefManager,
    private val defaultValue: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(UnitPrefCollector(collector, manager, defaultValue))
    }
}
