/*
 * Account deletion progress: loading, success, or failure with an error message.
 */
package io.syvino.scouting.ui.viewModels.states

sealed class DeleteAccountState {
    object Loading : DeleteAccountState()
    object Success : DeleteAccountState()
    data class Failure(val error: String) : DeleteAccountState()
}
