/*
 * Bundles the four non-null texts that a force-update dialog shows.
 */
package io.syvino.scouting.ui.viewModels.states.activitys

data class DialogForceUpdateTranslations(
    val dialogTitle: String,
    val dialogMessage: String,
    val dialogUpdateButton: String,
    val dialogCloseButton: String
)
