/*
 * Presents a Float flow as a Double flow; each collect wraps its collector in
 * FloatToDoubleCollector.
 */
package io.syvino.scouting.ui.note

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FloatToDoubleFlow(
    private val upstream: Flow<Float>
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(FloatToDoubleCollector(collector))
    }
}
