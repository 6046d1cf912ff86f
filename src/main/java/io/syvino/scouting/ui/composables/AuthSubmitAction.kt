/*
 * Submit handler for the auth form that does nothing while an auth request is loading; otherwise
 * it checks email and password, then calls onSignIn in SIGN_IN mode, or in SIGN_UP mode also
 * requires confirmPasswordValid before calling onSignUp.
 */
package io.syvino.scouting.ui.composables

import io.syvino.scouting.ui.viewModels.AuthViewModel
import io.syvino.scouting.ui.viewModels.states.AuthWorkerState

class AuthSubmitAction(
    val authState: AuthWorkerState,
    val emailValid: () -> kotlin.Boolean,
    val passwordValid: () -> kotlin.Boolean,
    val mode: AuthViewModel.SignFragmentMode,
    val onSignIn: () -> kotlin.Unit,
    val confirmPasswordValid: () -> kotlin.Boolean,
    val onSignUp: () -> kotlin.Unit,
) : () -> Unit {

    override fun invoke() {
        if (authState != AuthWorkerState.AuthLoading) {
            // Both validators always run
            (emailValid() and passwordValid()).let { validPass ->
                if (validPass) {
                    when (mode) {
                        AuthViewModel.SignFragmentMode.SIGN_IN -> onSignIn()
                        // The confirm-password check runs only in SIGN_UP mode, and only after
                        // email and password have both passed.
                        AuthViewModel.SignFragmentMode.SIGN_UP -> confirmPasswordValid().let { confirmOk ->
                            if (confirmOk) {
                                onSignUp()
                            }
                        }
                    }
                }
            }
        }
    }

}
