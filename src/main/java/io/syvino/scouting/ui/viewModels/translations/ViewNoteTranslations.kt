/*
 * Holds six required strings for viewing one note, its options and sharing progress.
 */
package io.syvino.scouting.ui.viewModels.translations

data class ViewNoteTranslations(
    val optionEdit: String,
    val optionShare: String,
    val optionRemove: String,
    val noteTitle: String,
    val noteShareLoader: String,
    val noteShareError: String,
)
