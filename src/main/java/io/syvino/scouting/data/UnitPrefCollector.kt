/*
 * Each emitted key is replaced by its stored String from manager.preferences, with defaultValue
 * sent whenever that entry is missing or another type.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class UnitPrefCollector(
    private val collector: FlowCollector<String>,
    private val manager: PrefManager,
    private val defaultValue: String
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val preference = manager.preferences.all[value] as? String
        collector.emit(preference ?: defaultValue)
    }
}
