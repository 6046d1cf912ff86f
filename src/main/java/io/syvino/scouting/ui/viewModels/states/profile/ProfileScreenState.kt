/*
 * Profile screen state is sealed, so a when over it covers loading, success and error
 * exhaustively.
 */
package io.syvino.scouting.ui.viewModels.states.profile

import io.syvino.scouting.data.PrefManager

sealed interface ProfileScreenState {
    data class Success (val userStatus : PrefManager.UserStatus,val workspaceState: WorkspaceState
    ) : ProfileScreenState
    object Loading : ProfileScreenState
    /**
     * Carries only a numeric code.
     */
    data class Error(val errorCode: Int) : ProfileScreenState
}
