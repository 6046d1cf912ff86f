/*
 * Collects the note and image-source flows for a mode as lifecycle-aware state and passes them to
 * addNotesScreen to draw the editor.
 */
package io.syvino.scouting.ui.note

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.syvino.scouting.ui.viewModels.states.notes.NoteMode

@Composable
fun EditNotesFragment.EditNotesScreen(mode: NoteMode, noteId: String) {
    // remember keeps one flow for this composition, so recomposing does not ask the view model for
    // a new flow.
    val addNotesState = remember { editNoteViewModel.addNotesState(mode) }.collectAsStateWithLifecycle()
    val imageSourcesState = remember { editNoteViewModel.imageSourcesState(mode) }.collectAsStateWithLifecycle()
    addNotesScreen(
        mode = mode,
        addNotesState = addNotesState.value,
        noteId = noteId,
        imageSourcesState = imageSourcesState
    )
}
