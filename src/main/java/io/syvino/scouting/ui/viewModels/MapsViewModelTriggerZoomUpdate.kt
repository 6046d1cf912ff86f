/*
 * Pushes a Unit onto triggerEvents each time it is called.
 */
package io.syvino.scouting.ui.viewModels

internal suspend fun MapsViewModel.emitZoomUpdate() {
    triggerEvents.emit(Unit)
}
