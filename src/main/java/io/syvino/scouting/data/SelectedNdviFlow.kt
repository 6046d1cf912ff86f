package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each ndvi preference key from upstream to its stored string value, or the default value
 */
class SelectedNdviFlow(
    private val upstream: Flow<String>,
    private val prefManager: PrefManager,
    private val defaultValue : String,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
      // Absent and non-string entries both emit defaultValue, so collectors cannot tell them from
      // a stored default.
      upstream.collect { selectionKey: String ->
          collector.emit(prefManager.preferences.all[selectionKey] as? String ?: defaultValue)
      }
  }
}
