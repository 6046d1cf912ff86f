/*
 * Holds the three sign-up prompt strings nested in ProfileScreenTranslations.
 */
package io.syvino.scouting.ui.viewModels.states

data class ProfileSignUpSpaceTranslations (
    val createAccountText: String,
    val newUserText: String,
    val haveAccountText: String,
)
