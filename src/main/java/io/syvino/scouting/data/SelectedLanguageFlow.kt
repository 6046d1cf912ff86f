/*
 * Turns each preference key from upstream into the string stored under it, emitting defaultValue
 * when none is found.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedLanguageFlow(
    private val upstream: Flow<String>,
    private val prefManager: PrefManager,
    private val defaultValue : String,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
      // A missing key or a non-string value makes the safe cast yield null, so defaultValue is
      // emitted instead.
      upstream.collect { selectionKey: String ->
          collector.emit(prefManager.preferences.all[selectionKey] as? String ?: defaultValue)
      }
  }
}
