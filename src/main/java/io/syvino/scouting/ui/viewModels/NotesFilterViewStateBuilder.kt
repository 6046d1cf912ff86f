package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.notes.NotesFilterViewState

private suspend fun buildFilterViewState(
    viewModel: NotesViewModel,
    query: String,
    sortKey: String,
    status: String
): NotesFilterViewState {
    // An unresolved category or sort key becomes an empty code, while the raw query and sort key
    // are still kept as the UUIDs.
    val categoryCode = viewModel.seasonDataManager.resolveCategory(query).orEmpty()
    val sortKeyCode = viewModel.groupDataManager.resolveSortKey(sortKey).orEmpty()
    return NotesFilterViewState(
        categoryUuid = query,
        categoryCode = categoryCode,
        sortKeyUuid = sortKey,
        sortKeyCode = sortKeyCode,
        status = status
    )
}
