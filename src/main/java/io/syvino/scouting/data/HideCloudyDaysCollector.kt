/*
 * Turns each received preference key into that key's stored Boolean, or the default when it is
 * missing or not a Boolean, and emits that downstream.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class HideCloudyDaysCollector<T>(
    private val collector: FlowCollector<T>,
    private val manager: PrefManager,
    private val defaultValue: T
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {

        @Suppress("UNCHECKED_CAST")
        val result = ((manager.preferences.all[value] as? Boolean) ?: defaultValue) as T

        collector.emit(result)
    }
}
