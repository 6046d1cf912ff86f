/*
 * Treats each emitted value as a preference key and forwards the string stored under it, or
 * defaultValue when it is absent or not a String.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class RasterLayerPrefCollector(
    private val collector: FlowCollector<String>,
    private val manager: PrefManager,
    private val defaultValue: String
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val preference = manager.preferences.all[value] as? String
        collector.emit(preference ?: defaultValue)
    }
}
