/*
 * Maps each upstream key to the String stored under it in the manager's preferences.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class SelectedGroupOptionCollector(
 private val collector: FlowCollector<String>,
 private val manager: PrefManager,
 private val defaultValue: String
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    val key = value as String
    // A missing entry, or one holding a non-String such as the Int 5, emits defaultValue instead.
    collector.emit(manager.preferences.all[key] as? String ?: defaultValue)
  }
}
