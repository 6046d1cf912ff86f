/*
 * Each call sends exactly one intent for the shown note to the callback and then hides the menu by
 * setting the visible flag to false. The intent carries the note's UUID, and also its id when a
 * share is created or the note is deleted.
 */
package io.syvino.scouting.ui.note

import androidx.compose.runtime.MutableState
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.viewModels.intent.ViewNoteIntent
import io.syvino.scouting.ui.viewModels.states.notes.NoteViewScreenState

// Menu actions of the note view: edit (0), share (1), delete (other).
class NoteViewActions(
    private val onIntent: (ViewNoteIntent) -> Unit,
    private val success: NoteViewScreenState.Success,
    private val visibleState: MutableState<Boolean>,
    private val mode: Int = 0,
) : () -> Unit {
    /**
     * Takes the same arguments as the primary constructor with the success state first, but here
     * the mode has no default and must be given.
     */
    constructor(
        success: NoteViewScreenState.Success,
        onIntent: (ViewNoteIntent) -> Unit,
        visibleState: MutableState<Boolean>,
        mode: Int,
    ) : this(onIntent, success, visibleState, mode)

    override fun invoke() {
        when (mode) {
            0 -> {
                onIntent(
                    ViewNoteIntent.EditNote(
                        success.noteUuid,
                    ),
                )
                visibleState.value = false
            }

            1 -> {
                // A note without a sharing code gets a create-share intent built from its UUID and
                // id, while a note that already has a code gets an intent to show that code
                // instead.
                if (success.noteSharingCode == null) {
                    onIntent(
                        ViewNoteIntent.CreateShareNote(
                            success.noteUuid,
                            success.noteId,
                        ),
                    )

                    visibleState.value = false
                } else {
                    onIntent(
                        ViewNoteIntent.ShowShareNote(
                            success.noteSharingCode,
                        ),
                    )
                    visibleState.value = false
                }
            }

            else -> {
                // The log parameters come from the note as shown; three images give an imagesCount
                // of 3, and issues holds one issue type per issue.
                val analyticsEvent =
                    success.let { success ->
                        AnalyticsManager.NoteLogParams(
                            crossRefUuid = success.crossRefUuid,
                            noteUuid = success.noteUuid,
                            noteText = success.noteText,
                            imagesCount = success.noteImages.size,
                            issues = success.noteIssues.map { it.issueType },
                        )
                    }

                // The delete intent carries the note's UUID, its id and the analytics parameters
                // built above.
                onIntent(
                    ViewNoteIntent.DeleteNote(
                        success.noteUuid,
                        success.noteId,
                        analyticsEvent,
                    ),
                )
                visibleState.value = false
            }
        }
    }
}
