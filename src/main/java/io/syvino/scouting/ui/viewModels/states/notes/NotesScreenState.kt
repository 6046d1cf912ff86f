/*
 * Represents the notes screen as exactly one of three states: an error with a code, loading, or
 * loaded content.
 */
package io.syvino.scouting.ui.viewModels.states.notes

import io.syvino.scouting.data.static_data.RoleEnum

sealed interface NotesScreenState {
    data class Error(
        val errorCode: Int,
    ) : NotesScreenState

    object Loading : NotesScreenState

    /**
     * Loaded content also carries the active filter and the workspace role.
     */
    data class Success(
        val isAddNoteEnabled: Boolean,
        val notesList: List<NoteItemExtendedState>,
        val selectedFilterState: NotesFilterViewState,
        val workspaceRoleEnum: RoleEnum
    ) : NotesScreenState
}
