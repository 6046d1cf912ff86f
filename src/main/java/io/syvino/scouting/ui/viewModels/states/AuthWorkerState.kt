/*
 * Three auth states: loading, authorized, or an error carrying its message.
 */
package io.syvino.scouting.ui.viewModels.states

sealed class AuthWorkerState {
    data object AuthLoading: AuthWorkerState()
    data object Authorized: AuthWorkerState()
    data class AuthError(val errorMessage: String): AuthWorkerState()
}
