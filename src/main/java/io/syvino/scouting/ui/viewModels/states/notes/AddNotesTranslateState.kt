/*
 * Carries a dialog's title, message, confirm-button text and loading-state string.
 */
package io.syvino.scouting.ui.viewModels.states.notes

data class AddNotesTranslateState(
    val dialogTitleText: String,
    val dialogMessageText: String,
    val dialogConfirmButton: String,
    val loadingState: String
)
