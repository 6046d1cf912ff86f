/*
 * Groups the auth screen's sign fragment mode, navigation mode and a nullable worker state into
 * one immutable value.
 */
package io.syvino.scouting.ui.viewModels.states.auth

import io.syvino.scouting.ui.viewModels.AuthViewModel
import io.syvino.scouting.ui.viewModels.states.AuthWorkerState

data class AuthScreenState(
    val authMode: AuthViewModel.SignFragmentMode,
    val navMode: AuthViewModel.SignNavigationMode,
    val authWorkerState: AuthWorkerState?
)
