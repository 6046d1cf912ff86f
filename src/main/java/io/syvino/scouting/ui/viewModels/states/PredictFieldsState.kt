/*
 * Enumerates four states (idle, loading, success and error), and only the error state carries a
 * message.
 */
package io.syvino.scouting.ui.viewModels.states

sealed class PredictFieldsState {
    object Idle : PredictFieldsState()
    object Loading : PredictFieldsState()
    object Success : PredictFieldsState()
    data class Error(val message: String) : PredictFieldsState()
}
