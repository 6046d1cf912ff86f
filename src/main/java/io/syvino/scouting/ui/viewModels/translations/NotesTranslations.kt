/*
 * Bundles five required strings for a notes list and its empty states.
 */
package io.syvino.scouting.ui.viewModels.translations

data class NotesTranslations(
    val notesTitle: String,
    val noteEmptyPlaceholder: String,
    val notesListEmptyPlaceHolder: String,
    val notesListNoFieldsPlaceholder: String,
    val addNotes: String
)
