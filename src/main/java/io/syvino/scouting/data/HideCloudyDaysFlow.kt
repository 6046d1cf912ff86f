/*
 * Turns a flow of nullable strings into a Boolean flow by collecting the source with a
 * HideCloudyDaysCollector built from the manager and default value.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HideCloudyDaysFlow(
  private val flow: Flow<String?>,
  private val manager: PrefManager,
  private val defaultValue : Boolean
) : Flow<Boolean> {

  override suspend fun collect(collector : FlowCollector<Boolean>) {
    flow.collect(HideCloudyDaysCollector(collector,manager, defaultValue))
  }
}
