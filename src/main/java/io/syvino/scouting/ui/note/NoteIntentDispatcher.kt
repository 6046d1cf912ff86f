package io.syvino.scouting.ui.note

import io.syvino.scouting.datamanager.models.NoteColor
import io.syvino.scouting.ui.viewModels.intent.EditNoteIntent

// Kind 0 turns a picked colour into an intent, any other kind a removed image's uuid.
class NoteIntentDispatcher(
    private val onIntent: (EditNoteIntent) -> Unit,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            // arg must be a NoteColor for kind 0 and a String otherwise, or the cast throws
            // ClassCastException.
            0 -> onIntent(EditNoteIntent.EditColor(arg as NoteColor))
            else -> onIntent(EditNoteIntent.RemoveImage(arg as String))
        }
    }
}
