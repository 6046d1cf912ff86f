/*
 * Resolves every upstream key to its String in manager.preferences and emits it; a key with no
 * entry or with a non-String value emits defaultValue.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class SortOptionPrefCollector(
    private val collector: FlowCollector<String>,
    private val manager: PrefManager,
    private val defaultValue: String
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val preference = manager.preferences.all[value] as? String
        collector.emit(preference ?: defaultValue)
    }
}
