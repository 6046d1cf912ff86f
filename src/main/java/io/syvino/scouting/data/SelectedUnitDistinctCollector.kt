/*
 * Looks up each upstream key in manager.preferences.all and forwards the stored string, or
 * defaultValue, so downstream always receives a non-null String.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class SelectedUnitDistinctCollector(
    private val collector: FlowCollector<String>,
    private val manager: PrefManager,
    private val defaultValue: String
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // A missing key or a stored value that is not a String makes the safe cast yield null, so
        // defaultValue is used.
        val selectedUnitId = manager.preferences.all[value] as? String
        val result = selectedUnitId ?: defaultValue
        collector.emit(result)
    }
}
