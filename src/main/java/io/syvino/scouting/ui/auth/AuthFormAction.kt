/*
 * Builds a no-argument callback whose behaviour depends on which constructor made it. The
 * AuthScreenState constructor gives a mode toggle, and the AuthTranslations constructor gives a
 * consent check. Both variants write into the same caller-owned states: the terms checkbox, the
 * policy checkbox and the terms/policy error. The toggle flips the fragment's view model between
 * sign-in and sign-up, then clears all three states and returns Unit. The check publishes an error
 * or null and returns a Boolean, which tells the caller whether to proceed.
 */
package io.syvino.scouting.ui.auth

import androidx.compose.runtime.MutableState
import io.syvino.scouting.ui.viewModels.AuthViewModel
import io.syvino.scouting.ui.viewModels.states.auth.AuthScreenState
import io.syvino.scouting.ui.viewModels.states.auth.AuthTranslations

/**
 * The kind value chooses the branch in invoke and also decides how source is cast. The public
 * constructors keep kind 0 with AuthScreenState and kind 1 with AuthTranslations, so outside code
 * cannot create a mismatched pair.
 */
class AuthFormAction private constructor(
    private val kind: Int,
    private val source: Any,
    private val fragment: SignFragment,
    private val termsState: MutableState<Any?>,
    private val policyState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
) : () -> Any? {

    constructor(
        fragment: SignFragment,
        termsChecked: MutableState<Any?>,
        policyChecked: MutableState<Any?>,
        source: AuthTranslations,
        errorState: MutableState<Any?>,
    ) : this(
        kind = 1,
        source = source,
        fragment = fragment,
        termsState = termsChecked,
        policyState = policyChecked,
        errorState = errorState
    )

    constructor(
        source: AuthScreenState,
        fragment: SignFragment,
        termsState: MutableState<Any?>,
        policyState: MutableState<Any?>,
        errorState: MutableState<Any?>,
    ) : this(
        kind = 0,
        source = source,
        fragment = fragment,
        termsState = termsState,
        policyState = policyState,
        errorState = errorState
    )

    override fun invoke(): Any? {
        // Null serves both as the error reset value for mode switching and as "no error" for validation.
        var termsPolicyError: String? = null
        when (this.kind) {
            0 -> {
                // Switches between the sign-in and sign-up screens
                when ((this.source as AuthScreenState).authMode) {
                    AuthViewModel.SignFragmentMode.SIGN_UP -> this.fragment.viewModel
                        .signFragmentModeFlow.value = AuthViewModel.SignFragmentMode.SIGN_IN
                    AuthViewModel.SignFragmentMode.SIGN_IN -> this.fragment.viewModel
                        .signFragmentModeFlow.value = AuthViewModel.SignFragmentMode.SIGN_UP
                }
                // Clearing both checkboxes means consent given on one screen does not carry over
                // to the other.
                this.termsState.value = false
                this.policyState.value = false
                this.errorState.value = termsPolicyError

                return Unit
            }
            else -> {

                // Both states must already hold a Boolean; any other value, null included, makes
                // these casts throw.
                val termsChecked = this.termsState.value as Boolean
                val policyChecked = this.policyState.value as Boolean
                // Example: terms ticked and policy unticked yields the translated error,
                // errorState shows it and invoke returns false.
                if (!termsChecked || !policyChecked) {
                    termsPolicyError = (this.source as AuthTranslations).termsPolicyError
                }

                this.errorState.value = termsPolicyError

                return if (termsPolicyError != null) {
                    false
                } else {
                    true
                }
            }
        }
    }

}
