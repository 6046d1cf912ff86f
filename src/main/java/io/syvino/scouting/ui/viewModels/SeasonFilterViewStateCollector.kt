package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.adapters.data.Season
import kotlinx.coroutines.flow.FlowCollector

class SeasonFilterViewStateCollector(
    val downstream: FlowCollector<Season?>,
    private val viewModel: MapsViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // An unknown uuid emits null instead of being skipped, so every upstream value yields
        // exactly one downstream value.
        val entity = viewModel.seasonDataManager.getSeasonByUuid(value)
        if (entity != null) {
            val oldYear = viewModel.dateTimeManager.getYearFromDate(entity.startDateSeason).toString()
            // Both season bounds must be stored in yyyy-MM-dd form for these parses.
            val startTimestamp = viewModel.dateTimeManager.parseDateWithPattern(
                entity.startDateSeason,
                "yyyy-MM-dd"
            )
            val endTimestamp = viewModel.dateTimeManager.parseDateWithPattern(
                entity.endDateSeason,
                "yyyy-MM-dd"
            )
            // Built from the stored entity, so isLocal is always true on this path.
            downstream.emit(
                Season(
                    oldId = entity.oldId,
                    uuid = entity.uuid,
                    title = entity.title,
                    startDate = entity.startDateSeason,
                    endDate = entity.endDateSeason,
                    year = oldYear,
                    sid = entity.sourceSeasonId,
                    startTimestamp = startTimestamp,
                    endTimestamp = endTimestamp,
                    isLocal = true
                )
            )
        } else {
            downstream.emit(null)
        }
    }
}
