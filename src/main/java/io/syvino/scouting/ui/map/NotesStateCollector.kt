/*
 * Replaces the map fragment's point annotation list with the notes map points from each non-null
 * state; a null state leaves the list unchanged.
 */
package io.syvino.scouting.ui.map

import io.syvino.scouting.ui.viewModels.NotesViewState
import kotlinx.coroutines.flow.FlowCollector

class NotesStateCollector(private val fragment: MapFragment) : FlowCollector<NotesViewState?> {
    override suspend fun emit(state: NotesViewState?) {
        state?.let {
            fragment.pointAnnotations.clear()
            fragment.pointAnnotations.addAll(it.notesMapPointsBySeasonUuid)
        }
    }
}
