/*
 * Groups the season-management display strings into one value: cancel, add and delete button
 * labels plus titles for dates and copying.
 */
package io.syvino.scouting.ui.viewModels.states.managment_season

data class MangeSeasonTranslations(
    val cancelButtonText: String,
    val titleNewSeasonTextView: String,
    val titleText: String,
    val addSeasonButton: String,
    val titleStartSeason: String,
    val titleEndDateSeason: String,
    val titleSeasonWithYear: String,
    val copySeasonTitle : String,
    val deleteButtonTitle : String,
    val updateDate : String
)
