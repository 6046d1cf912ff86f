/*
 * Computes the same SeasonViewState as SeasonViewStateCollector, but only once on each call, for
 * the season uuid stored in the preference manager. It returns null when either the stored season
 * or the latest-ending season is missing.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.ui.viewModels.states.managment_season.SeasonViewState

suspend fun MapsViewModel.loadSeasonViewState(): SeasonViewState? {
    // The preference is read at call time, so a later change takes effect only on the next call.
    val seasonEntity = seasonDataManager.getSeasonByUuid(prefManager.selectedSeasonFilterId)
    val activeSeasonEntity = seasonDataManager.getLastSeasonByEndDate()
    return if (seasonEntity != null && activeSeasonEntity != null) {
        val nextSeason = dateTimeManager.getNextYear(activeSeasonEntity.endDateSeason)
        SeasonViewState(
            idSourceSeason = seasonEntity.oldId,
            nameSourceSeasons = seasonEntity.title,
            yearOfSelectedSeason = nextSeason,
            startDateNewSeason = dateTimeManager.formatStartOfYear(nextSeason),
            endDateNewSeason = dateTimeManager.formatEndOfYear(nextSeason),
            startDateTimeStamp = dateTimeManager.parseDateWithPattern(
                dateTimeManager.formatStartOfYear(nextSeason),
                "MMM dd yyyy"
            ),
            endDateTimeStamp = dateTimeManager.parseDateWithPattern(
                dateTimeManager.formatEndOfYear(nextSeason),
                "MMM dd yyyy"
            )
        )
    } else {
        null
    }
}
