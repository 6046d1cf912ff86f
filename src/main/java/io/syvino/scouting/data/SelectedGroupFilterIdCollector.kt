/*
 * Treats each upstream value as a key and emits the String stored under it in the manager's
 * preferences, or defaultValue when there is none.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class SelectedGroupFilterIdCollector(
 private val collector: FlowCollector<String>,
 private val manager: PrefManager,
 private val defaultValue: String
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    val key = value as String
    collector.emit(manager.preferences.all[key] as? String ?: defaultValue)
  }
}
