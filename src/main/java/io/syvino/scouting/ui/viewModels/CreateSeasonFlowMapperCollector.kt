/*
 * Maps each upstream number to whether its Int value exceeds zero.
 */
package io.syvino.scouting.ui.viewModels

import kotlinx.coroutines.flow.FlowCollector

class CreateSeasonFlowMapperCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        // toInt truncates, so 0.9 becomes 0 and emits false.
        downstream.emit(value.toInt() > 0)
    }
}
