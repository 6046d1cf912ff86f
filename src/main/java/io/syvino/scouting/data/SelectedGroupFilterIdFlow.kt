/*
 * Re-emits the source as strings by routing every value through a fresh
 * SelectedGroupFilterIdCollector. Nothing is read until collect is called.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedGroupFilterIdFlow(
  private val flow: Flow<Any>,
  private val manager: PrefManager,
  private val defaultValue : String
) : Flow<String> {

  override suspend fun collect(collector : FlowCollector<String>) {
      flow.collect(SelectedGroupFilterIdCollector(collector,manager,defaultValue))
  }
}
