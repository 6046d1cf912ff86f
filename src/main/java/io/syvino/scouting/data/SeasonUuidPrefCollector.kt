/*
 * Looks up each emitted key in manager.preferences and emits that String downstream; an absent
 * entry or a value of another type yields defaultValue instead.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class SeasonUuidPrefCollector(
    private val collector: FlowCollector<String>,
    private val manager: PrefManager,
    private val defaultValue: String
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val preference = manager.preferences.all[value] as? String
        collector.emit(preference ?: defaultValue)
    }
}
