/*
 * Starts Google sign-in from the auth screen, choosing the path from the current auth mode. In
 * sign-in mode it gives the fragment a SocialSignHandler of kind 1 at once. In sign-up mode it
 * first requires both consent checkboxes. Only when both are ticked does it launch with kind 2;
 * otherwise it writes the translated terms/policy error and does not launch. Failures reported
 * through googleSign go into failureState.
 */
package io.syvino.scouting.ui.auth

import androidx.compose.runtime.MutableState
import io.syvino.scouting.ui.viewModels.AuthViewModel
import io.syvino.scouting.ui.viewModels.states.auth.AuthScreenState
import io.syvino.scouting.ui.viewModels.states.auth.AuthTranslations

class GoogleSignClickHandler(
    private val authState: AuthScreenState,
    private val fragment: SignFragment,
    private val termsState: MutableState<Any?>,
    private val policyState: MutableState<Any?>,
    private val translations: AuthTranslations,
    private val termsErrorState: MutableState<Any?>,
    private val failureState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        when (authState.authMode) {
            AuthViewModel.SignFragmentMode.SIGN_IN -> {
                fragment.googleSign(
                    signInHandler = SocialSignHandler(fragment, 1),
                    failureHandler = { failureState.value = it }
                )
            }
            AuthViewModel.SignFragmentMode.SIGN_UP -> {
                // Both states must hold a Boolean, or these casts throw before any sign-in starts.
                val termsChecked = termsState.value as Boolean
                val policyChecked = policyState.value as Boolean

                val error = if (termsChecked && policyChecked) {
                    null
                } else {
                    translations.termsPolicyError
                }

                if (error == null) {
                    fragment.googleSign(
                        signInHandler = SocialSignHandler(fragment, 2),
                        failureHandler = { failureState.value = it }
                    )
                } else {
                    termsErrorState.value = error
                }
            }
        }
    }

}
