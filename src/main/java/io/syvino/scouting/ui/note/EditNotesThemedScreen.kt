/*
 * Wraps EditNotesScreen in AppTheme with darkTheme set to false, so the editor always draws in the
 * light theme.
 */
package io.syvino.scouting.ui.note

import androidx.compose.runtime.Composable
import io.syvino.scouting.ui.theme.AppTheme
import io.syvino.scouting.ui.viewModels.states.notes.NoteMode

@Composable
fun EditNotesFragment.EditNotesThemedScreen(mode: NoteMode, noteId: String) {
    AppTheme(darkTheme = false) {
        EditNotesScreen(mode, noteId)
    }
}
