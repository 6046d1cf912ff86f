/*
 * Turns stored season entities into the list shown to the user. Dates are formatted through the
 * view model's date helper, and the season whose uuid matches the selected one is flagged.
 */
package io.syvino.scouting.ui.viewModels

import io.syvino.scouting.data.database.entity.SeasonEntity
import io.syvino.scouting.ui.adapters.data.Season
import io.syvino.scouting.ui.viewModels.states.managment_season.SeasonListViewState

class SelectedSeasonStateFunction(
    val viewModel: MapsViewModel,
) : suspend (String, List<SeasonEntity>) -> SeasonListViewState {
    override suspend fun invoke(
        selectedUuid: String,
        seasons: List<SeasonEntity>,
    ): SeasonListViewState {
        // Entity order is kept. If no uuid matches selectedUuid, no season is flagged, and
        // duplicate uuids would all be flagged. The year label comes from the end date, not the
        // start date.
        val mappedSeasons: List<Season> = seasons.map { seasonEntity ->
            Season(
                seasonEntity.oldId,
                seasonEntity.uuid,
                seasonEntity.title,
                viewModel.dateTimeManager.convertToShortDate(seasonEntity.startDateSeason),
                viewModel.dateTimeManager.convertToShortDate(seasonEntity.endDateSeason),
                viewModel.dateTimeManager.getYearFromDate(seasonEntity.endDateSeason)
                    .toString(),
                seasonEntity.sourceSeasonId,
                viewModel.dateTimeManager.parseDateWithPattern(
                    seasonEntity.startDateSeason,
                    "yyyy-MM-dd"
                ),
                viewModel.dateTimeManager.parseDateWithPattern(
                    seasonEntity.endDateSeason,
                    "yyyy-MM-dd"
                ),
                seasonEntity.uuid == selectedUuid
            )
        }
        return SeasonListViewState(mappedSeasons)
    }
}
