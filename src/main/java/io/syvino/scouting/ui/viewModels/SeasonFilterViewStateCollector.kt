/*
 * Maps each season uuid from an upstream flow to a Season adapter item, or to null when no season
 * matches, and forwards it downstream. Each value triggers a lookup through the view model's
 * season data manager. The display year and the start and end timestamps are then derived from the
 * stored yyyy-MM-dd date strings.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.adapters.data.Season
import kotlinx.coroutines.flow.FlowCollector

class SeasonFilterViewStateCollector(
    val downstream: FlowCollector<Season?>,
    private val viewModel: MapsViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // An unknown uuid emits null instead of being skipped, so downstream receives exactly one
        // value for each upstream value.
        val entity = viewModel.seasonDataManager.getSeasonByUuid(value)
        if (entity != null) {
            val oldYear = viewModel.dateTimeManager.getYearFromDate(entity.startDateSeason).toString()
            val startTimestamp = viewModel.dateTimeManager.parseDateWithPattern(
                entity.startDateSeason,
                "yyyy-MM-dd"
            )
            val endTimestamp = viewModel.dateTimeManager.parseDateWithPattern(
                entity.endDateSeason,
                "yyyy-MM-dd"
            )
            // The season comes from the selected uuid, so it is always marked selected.
            downstream.emit(
                Season(
                    id = entity.oldId,
                    uuid = entity.uuid,
                    title = entity.title,
                    startDateSeason = entity.startDateSeason,
                    endDateSeason = entity.endDateSeason,
                    yearSeason = oldYear,
                    sourceSeasonId = entity.sourceSeasonId,
                    startDateTimestamp = startTimestamp,
                    endDateTimeStamp = endTimestamp,
                    isSelected = true
                )
            )
        } else {
            downstream.emit(null)
        }
    }
}
