/*
 * Carries the four bottom-view label strings: map, fields, notes and profile.
 */
package io.syvino.scouting.ui.viewModels.states

data class MainScreenTranslationsState(
    val bottomViewMapText: String,
    val bottomViewFieldsText: String,
    val bottomViewNotesText: String,
    val bottomViewProfileText: String,
)
