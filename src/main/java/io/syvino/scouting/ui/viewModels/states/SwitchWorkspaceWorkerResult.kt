/*
 * Represents a worker's progress as loading or success, or as failure carrying an error string.
 */
package io.syvino.scouting.ui.viewModels.states

sealed class SwitchWorkspaceWorkerResult {
    object Loading : SwitchWorkspaceWorkerResult()
    object Success : SwitchWorkspaceWorkerResult()
    data class Failure(val error: String) : SwitchWorkspaceWorkerResult()
}
