/*
 * Shows extended note items in a full-screen lazy column. Each item click goes through a debounced
 * string callback that forwards the note's UUID to onNoteCallback. A saveable counter keeps the
 * list size seen by the previous effect run, so the column animates back to the first item only
 * when the list has grown.
 */
package io.syvino.scouting.ui.lazyLists

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.syvino.scouting.ui.composables.rememberStringDebouncedCallback
import io.syvino.scouting.ui.lazyLists.items.notes.NoteItemExtended
import io.syvino.scouting.ui.theme.Padding
import io.syvino.scouting.ui.viewModels.states.notes.NoteItemExtendedState

@Composable
fun NotesExtendedList(
    emptyNoteMessage: String?,
    notesList: List<NoteItemExtendedState>,
    onNoteCallback: (String) -> Unit
) {
    val scrollState = rememberLazyListState()
    val noteCallback = rememberStringDebouncedCallback(
        onClick = { onNoteCallback(it) }
    )
    // Survives recreation through rememberSaveable, so a restored screen compares against the
    // count it last handled instead of starting again from 0.
    val size = rememberSaveable {
        mutableIntStateOf(0)
    }

    // Scroll back to the top when notes were added since the last run
    LaunchedEffect(key1 = notesList.size) {
        // For example, going from 3 to 5 notes scrolls to the top, while going from 5 to 2 does
        // not. The very first run compares against 0, so any non-empty list scrolls once.
        if (notesList.size > size.intValue) {
            scrollState.animateScrollToItem(0)
        }
        // Updated after the check, shrinks included, so the next comparison uses this run's count.
        size.intValue = notesList.size
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        state = scrollState,
        contentPadding = PaddingValues(
            top = Padding.Large,
            bottom = 90.dp
        ),
        verticalArrangement = Arrangement.spacedBy(Padding.XLarge)
    ) {
        itemsIndexed(notesList) { _, item ->
            NoteItemExtended(
                emptyNoteTitle = emptyNoteMessage.orEmpty(),
                noteItemExtendedState = item,
                onItemClick = { noteCallback(it.noteUuid) }
            )
        }
    }
}
