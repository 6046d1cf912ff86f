/*
 * Holds a single translated title string as one state value.
 */
package io.syvino.scouting.ui.viewModels.states.managment_season

data class SeasonTranslationsState(
    val titleText: String
)
