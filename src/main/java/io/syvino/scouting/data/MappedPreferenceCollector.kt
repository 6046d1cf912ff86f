package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class MappedPreferenceCollector(
  private val collector: FlowCollector<Any?>,
  private val manager: PrefManager,
  private val defaultValue: Any?
) : FlowCollector<Any?> {
  // Untyped template of the mapping step: reads the stored value, then always throws.
  override suspend fun emit(value: Any?) {
    // A null or non-String upstream value throws at this cast, before any lookup.
    val key = value as String
    manager.preferences.all[key]
    throw NullPointerException()
  }
}
