/*
 * Wraps the source so each collection maps keys through a new SelectedGroupOptionCollector, with
 * defaultValue as the fallback.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedGroupOptionFlow(
  private val flow: Flow<Any>,
  private val manager: PrefManager,
  private val defaultValue : String
) : Flow<String> {

  override suspend fun collect(collector : FlowCollector<String>) {
      flow.collect(SelectedGroupOptionCollector(collector,manager,defaultValue))
  }
}
