package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.notes.NotesFilterViewState

internal suspend fun buildFilterViewState(
    viewModel: NotesViewModel,
    seasonUuid: String,
    groupUuid: String,
    unit: String
): NotesFilterViewState {
    // An unresolved season or group name becomes an empty name, while the uuids are still kept.
    val seasonName = viewModel.seasonDataManager.getSeasonNameByUuid(seasonUuid).orEmpty()
    val groupName = viewModel.groupDataManager.getFieldGroupNameByUuid(groupUuid).orEmpty()
    return NotesFilterViewState(
        seasonUuid = seasonUuid,
        seasonName = seasonName,
        groupUuid = groupUuid,
        groupName = groupName,
        unit = unit
    )
}
