/*
 * Renders the note's map marker: the icon comes from the note's first issue, the colour from the
 * note, and isMoving switches the marker into its dragging look while the map moves.
 */
package io.syvino.scouting.ui.note

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import io.syvino.scouting.R
import io.syvino.scouting.ui.composables.IssueAnnotation
import io.syvino.scouting.ui.viewModels.states.notes.AddNotesScreenState
import io.syvino.scouting.ui.viewModels.states.notes.EditNoteScreenState

class NoteIssueAnnotationContent(
    private val noteState: State<EditNoteScreenState?>,
    private val success: AddNotesScreenState.Success,
    private val isMoving: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Only the first issue picks the icon; with no note state or no issues, ic_marker is used.
        val issue = noteState.value?.editNoteState?.noteIssues?.firstOrNull()
        // A missing note colour falls back to the success state's default colour.
        IssueAnnotation(
            resourceId = issue?.issueType?.iconResId ?: R.drawable.ic_marker,
            color = noteState.value?.editNoteState?.noteColor?.toComposeColor()
                ?: success.defaultNoteColor,
            isDragging = isMoving.value
        )
    }
}
