/*
 * Builds a FlowCollector that turns each season uuid into a SeasonViewState for a new season, or
 * into null. The selected season supplies the source id and name. The dates come from the season
 * with the latest end date: getNextYear is applied to its end date, and that year's start and end
 * are formatted as strings. Those strings are then parsed back into timestamps with the pattern
 * MMM dd yyyy.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.managment_season.SeasonViewState
import kotlinx.coroutines.flow.FlowCollector

internal fun SeasonViewStateCollector(
    destination: FlowCollector<SeasonViewState?>,
    viewModel: MapsViewModel
): FlowCollector<String> =
    FlowCollector { value ->
        val seasonEntity = viewModel.seasonDataManager.getSeasonByUuid(value)
        val activeSeasonEntity = viewModel.seasonDataManager.getLastSeasonByEndDate()
        // Both lookups must succeed. If either season is missing, null is emitted.
        if (seasonEntity != null && activeSeasonEntity != null) {
            val nextSeason = viewModel.dateTimeManager.getNextYear(activeSeasonEntity.endDateSeason)
            destination.emit(
                SeasonViewState(
                    idSourceSeason = seasonEntity.oldId,
                    nameSourceSeasons = seasonEntity.title,
                    yearOfSelectedSeason = nextSeason,
                    startDateNewSeason = viewModel.dateTimeManager.formatStartOfYear(nextSeason),
                    endDateNewSeason = viewModel.dateTimeManager.formatEndOfYear(nextSeason),
                    startDateTimeStamp = viewModel.dateTimeManager.parseDateWithPattern(
                        viewModel.dateTimeManager.formatStartOfYear(nextSeason),
                        "MMM dd yyyy"
                    ),
                    endDateTimeStamp = viewModel.dateTimeManager.parseDateWithPattern(
                        viewModel.dateTimeManager.formatEndOfYear(nextSeason),
                        "MMM dd yyyy"
                    )
                )
            )
        } else {
            destination.emit(null)
        }
    }
