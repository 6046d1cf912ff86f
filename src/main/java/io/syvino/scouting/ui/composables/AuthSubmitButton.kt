/*
 * Draws the full-width submit button for the sign-in and sign-up form and routes a tap to the
 * right callback. The worker state drives both look and behaviour: while it equals AuthLoading the
 * button dims, ignores taps and shows a spinner, and the mode picks the label and which callback
 * fires. The validity checks are passed as lambdas, so they are evaluated only when the button is
 * tapped.
 */
package io.syvino.scouting.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.theme.AppShapes
import io.syvino.scouting.ui.viewModels.AuthViewModel.SignFragmentMode
import io.syvino.scouting.ui.viewModels.states.AuthWorkerState
import io.syvino.scouting.ui.viewModels.states.auth.AuthTranslations

@Composable
fun AuthSubmitButton(
    state: AuthWorkerState?,
    mode: SignFragmentMode,
    translations: AuthTranslations,
    isValidEmail: () -> Boolean,
    isValidPassword: () -> Boolean,
    isValidTerms: () -> Boolean,
    onSignInClick: () -> Unit,
    onSignUpClick: () -> Unit
) {
    // A null state counts as not loading, so the button keeps its primary colour.
    val containerColor = if (state == AuthWorkerState.AuthLoading) {
        MaterialTheme.colorScheme.surfaceContainer
    } else {
        MaterialTheme.colorScheme.primary
    }

    Button(
        onClick = {
            // Submit only when not loading and all required inputs are valid
            if (state != AuthWorkerState.AuthLoading) {
                // Checks run in order and stop at the first one that fails, whose empty branch
                // leaves the tap with no effect. Because the sign-in branch comes before the terms
                // check, sign-in never needs terms: in SIGN_IN mode with a valid email and
                // password but unaccepted terms, onSignInClick still fires.
                when {
                    !isValidEmail() -> {
                    }
                    !isValidPassword() -> {
                    }
                    mode == SignFragmentMode.SIGN_IN -> {
                        onSignInClick()
                    }
                    !isValidTerms() -> {
                    }
                    else -> {
                        onSignUpClick()
                    }
                }
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = AppShapes.medium,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor
        )
    ) {
        // CenterEnd pushes the spinner to the right edge, while the full-width text stays centred
        // underneath it.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            val buttonText = when (mode) {
                SignFragmentMode.SIGN_IN -> translations.signInLabel
                SignFragmentMode.SIGN_UP -> translations.createAccountLabel
            }

            Text(
                text = buttonText,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                color = if (state == AuthWorkerState.AuthLoading) {
                    MaterialTheme.colorScheme.tertiary
                } else {
                    MaterialTheme.colorScheme.background
                }
            )

            if (state == AuthWorkerState.AuthLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(24.dp),
                    color = MaterialTheme.colorScheme.tertiary,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}
