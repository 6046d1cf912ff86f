/*
 * Maps each incoming key to the String stored under it in manager.preferences; a missing or
 * non-String entry is replaced by defaultValue before forwarding.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class RasterNdviPrefCollector(
    private val collector: FlowCollector<String>,
    private val manager: PrefManager,
    private val defaultValue: String
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val preference = manager.preferences.all[value] as? String
        collector.emit(preference ?: defaultValue)
    }
}
