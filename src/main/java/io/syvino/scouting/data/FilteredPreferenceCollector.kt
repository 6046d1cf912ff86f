/*
 * Forwards to the wrapped collector only those upstream values that equal the configured key.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class FilteredPreferenceCollector(
  private val collector: FlowCollector<String>,
  private val key: String
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // The cast throws on null or non-String values.
    if (value as String == key) {
      collector.emit(value)
    }
  }
}
