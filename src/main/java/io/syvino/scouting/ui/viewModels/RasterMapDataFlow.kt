package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.database.entity.NoteMapPoint
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Re-emits every note map point list observed for the given label. */
internal suspend fun FlowCollector<List<NoteMapPoint>>.emitNoteMapPointsForLabel(
    label: String,
    viewModel: MapsViewModel
) {
    // Suspends until the observed flow completes or the caller is cancelled.
    emitAll(viewModel.notesDataManager.observeNoteMapPoints(label))
}
