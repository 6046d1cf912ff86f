/*
 * Exposes a string flow that collects the untyped source through FilteredPreferenceCollector, so
 * only values equal to key pass downstream.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredPreferenceFlow(
  private val flow: Flow<Any>,
  private val key: String
) : Flow<String> {

  override suspend fun collect(collector: FlowCollector<String>) {
    flow.collect(FilteredPreferenceCollector(collector, key))
  }
}
