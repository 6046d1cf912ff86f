package io.syvino.scouting.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedPreferenceFlow(
  private val flow: Flow<Any>,
  manager: PrefManager,
  private val value: Any?
) : Flow<Any?> {

  // Untyped template of the mapping step; it always throws when called directly.
  override suspend fun collect(collector: FlowCollector<Any?>) {
    throw NullPointerException()
  }
}
