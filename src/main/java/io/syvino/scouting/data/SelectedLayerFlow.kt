/*
 * Emits, for each key that upstream sends, the matching string from prefManager's preferences or
 * else defaultValue.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedLayerFlow(
    private val upstream: Flow<String>,
    private val prefManager: PrefManager,
    private val defaultValue : String,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
      // Reads preferences.all again on every key, so each emission reflects the value stored at
      // that moment.
      upstream.collect { selectionKey: String ->
          collector.emit(prefManager.preferences.all[selectionKey] as? String ?: defaultValue)
      }
  }
}
