package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each preference key from upstream to its stored string value, or the default value
 */
class SelectedLabelNameFlow(
    private val upstream: Flow<String>,
    private val prefManager: PrefManager,
    private val defaultValue : String,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // Reads the stored value as each key arrives; a later change shows only when upstream emits
    // that key again.
    upstream.collect { selectionKey: String ->
      collector.emit(prefManager.preferences.all[selectionKey] as? String ?: defaultValue)
    }
  }
}
