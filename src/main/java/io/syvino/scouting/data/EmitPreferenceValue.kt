/*
 * Holds one fixed string and emits it to whatever collector it is invoked with.
 */
package io.syvino.scouting.data

import kotlinx.coroutines.flow.FlowCollector

class EmitPreferenceValue(
  private val value: String
) {
  suspend operator fun invoke(it: FlowCollector<String>) {
    it.emit(value)
  }
}
