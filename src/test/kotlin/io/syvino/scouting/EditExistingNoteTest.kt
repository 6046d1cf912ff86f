/*
 * Opens a seeded note from the notes tab and reaches the editor through the note sheet's more
 * menu. It replaces the text and saves, then checks that the fixture note took the new text while
 * keeping its red colour, and that the server's issues are still one disease issue.
 */
package io.syvino.scouting

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditExistingNoteTest : NotesScreenTest() {

    @Test
    fun editFromTheNoteSheetOpensTheEditorWithTheNoteAndSavesTheChange() {
        compose.openNotesTab("Rust on row 4").use { scenario ->
            compose.onNodeWithText("Rust on row 4").performClick()
            scenario.await(compose) { compose.described("More Action Icon") }
            compose.onNodeWithContentDescription("More Action Icon").performClick()
            compose.onNodeWithText("Edit note").performClick()
            // The editor counts as loaded once the note's current text is shown in it.
            scenario.await(compose) { it.destination == R.id.addNotesFragment && compose.shown("Rust on row 4") }
            compose.onNode(hasSetTextAction()).performTextReplacement("Rust spreading to row 5")
            // Several nodes can read Save; onFirst picks the note editor's own button.
            compose.onAllNodesWithText("Save").onFirst().performClick()
            // Polls fixture.note, so the wait ends only once the edit has been written back to it.
            scenario.await(compose) { it.destination == R.id.notesList && fixture.note.text == "Rust spreading to row 5" }
            assertEquals("red", fixture.note.color)
            // Mapping types to a list shows that the edit changed no issue and added none.
            assertEquals(listOf("disease"), server.state.issues.map { it.type })
        }
    }
}
