package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each map zoom center preference key from upstream to its stored string value, or the default value
 */
class SelectedMapZoomCenterStateFlow(
    private val upstream: Flow<String>,
    private val prefManager: PrefManager,
    private val defaultValue : String,
) : Flow<String> {
  override suspend fun collect(collector: FlowCollector<String>) {
    // Repeated keys from upstream are not filtered, so the collector may receive the same value
    // many times.
    upstream.collect { selectionKey: String ->
      collector.emit(prefManager.preferences.all[selectionKey] as? String ?: defaultValue)
    }
  }
}
