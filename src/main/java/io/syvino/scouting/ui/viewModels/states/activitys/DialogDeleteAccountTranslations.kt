/*
 * Groups the texts of a delete-account dialog, where only the title may be null.
 */
package io.syvino.scouting.ui.viewModels.states.activitys

data class DialogDeleteAccountTranslations(
    val dialogTitle: String?,
    val dialogMessage: String,
    val dialogCloseButton: String,
)
