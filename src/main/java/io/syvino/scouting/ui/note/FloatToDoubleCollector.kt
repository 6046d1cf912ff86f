/*
 * Widens each received Float to Double and forwards it to the downstream collector.
 */
package io.syvino.scouting.ui.note

import kotlinx.coroutines.flow.FlowCollector

class FloatToDoubleCollector(
    private val downstream: FlowCollector<Double>
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        downstream.emit(value.toDouble())
    }
}
