/*
 * Immutable value holding a source season's id and optional name, a selected year, and a new
 * season's start and end dates as text plus nullable timestamps.
 */
package io.syvino.scouting.ui.viewModels.states.managment_season

data class SeasonViewState(
    val idSourceSeason:Int,
    val nameSourceSeasons:String?,
    val yearOfSelectedSeason:Int,
    val startDateNewSeason:String,
    val endDateNewSeason:String,
    val startDateTimeStamp:Long?,
    val endDateTimeStamp:Long?,
)
