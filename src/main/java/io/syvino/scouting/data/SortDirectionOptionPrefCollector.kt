/*
 * Each emitted key is resolved against manager.preferences: a String entry is forwarded as is,
 * while a missing or non-String entry sends defaultValue downstream.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class SortDirectionOptionPrefCollector(
    private val collector: FlowCollector<String>,
    private val manager: PrefManager,
    private val defaultValue: String
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val preference = manager.preferences.all[value] as? String
        collector.emit(preference ?: defaultValue)
    }
}
