/*
 * Emits a single Unit into the receiving flow collector.
 */
package io.syvino.scouting.ui.viewModels

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.emitUnit() {
    emit(Unit)
}
