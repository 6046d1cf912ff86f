/*
 * Carries the auth screen's display strings as one immutable value.
 */
package io.syvino.scouting.ui.viewModels.states.auth

/**
 * Terms and policy each pair a title, a link label and a link URL; the error strings cover the
 * email checks, the password checks and terms/policy.
 */
data class AuthTranslations(
    val title: String,
    val emailHint: String,
    val emailEmptyError: String,
    val emailInvalidError: String,
    val passHint: String,
    val passShortError: String,
    val passEmptyError: String,
    val passDigitError: String,
    val passLetterError: String,
    val termTitle: String,
    val termLink: String,
    val termLinkUrl: String,
    val policyTitle: String,
    val policyLink: String,
    val policyLinkUrl: String,
    val createAccountLabel: String,
    val signInLabel: String,
    val signUpLabel: String,
    val continueTitle: String,
    val forgotPassTitle: String,
    val termsPolicyError: String
)
