/*
 * Each collect call collects source anew, wrapping the downstream collector in
 * RasterLayerPrefCollector so it receives stored preference strings instead of keys.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RasterLayerPrefFlow(
    private val source: Flow<String>,
    private val manager: PrefManager,
    private val defaultValue: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(RasterLayerPrefCollector(collector, manager, defaultValue))
    }
}
