/*
 * Wraps a mutable list of workspace states, held under the name seasonList.
 */
package io.syvino.scouting.ui.viewModels.states

import io.syvino.scouting.ui.viewModels.states.profile.WorkspaceState

data class WorkspaceListViewState (
    val seasonList: MutableList<WorkspaceState>,

)
