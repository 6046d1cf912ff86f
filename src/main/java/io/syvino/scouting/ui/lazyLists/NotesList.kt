/*
 * Renders every note as a NoteItem stacked in a plain Column with XLarge spacing, using the
 * caller's modifier. Unlike a lazy list, all items are composed at once, and any scrolling has to
 * come from that modifier.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.syvino.scouting.ui.lazyLists.items.notes.NoteItem
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.notes.NoteItemState

@Composable
fun NotesList(
    emptyNoteMessage: String,
    modifier: Modifier,
    notesList: List<NoteItemState>,
    onNoteCallback: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Padding.XLarge)
    ) {
        for (note in notesList) {
            NoteItem(
                emptyNoteMessage = emptyNoteMessage,
                noteItemExtendedState = note,
                onItemClick = { onNoteCallback(note.noteUuid) }
            )
        }
    }
}
