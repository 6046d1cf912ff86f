/*
 * Immutable holder of two title strings, one for groups, one for seasons.
 */
package io.syvino.scouting.ui.viewModels.states.group

data class GroupTranslations(
    val groupTitle: String,
    val seasonTitle: String,
)
