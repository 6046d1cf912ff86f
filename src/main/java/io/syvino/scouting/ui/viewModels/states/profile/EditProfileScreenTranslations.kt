/*
 * Groups labels for the edit-profile screen with the user's email; only the email may be null.
 */
package io.syvino.scouting.ui.viewModels.states.profile

data class EditProfileScreenTranslations(
    val backTitle: String,
    val myAccountTitle: String,
    val changeEmailTitle: String,
    val changePasswordTitle: String,
    val deleteAccountTitle: String,
    val signOutTitle: String,
    val emailTitle: String,
    val emailUser: String?
)
