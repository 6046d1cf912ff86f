/*
 * Deletes a note through its sheet's overflow menu and checks that the note leaves both the list
 * and the stub server, together with its issues.
 */
package io.syvino.scouting

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoteDeleteTest : NotesScreenTest() {

    @Test
    fun deletingTheNoteFromItsSheetRemovesItFromTheListAndTheServer() {
        compose.openNotesTab("Rust on row 4").use { scenario ->
            compose.onNodeWithText("Rust on row 4").performClick()
            // The menu icon is waited for because the sheet opens after the click on the note.
            scenario.await(compose) { compose.described("More Action Icon") }
            compose.onNodeWithContentDescription("More Action Icon").performClick()
            compose.onNodeWithText("Delete note").performClick()
            scenario.await(compose) { !compose.shown("Rust on row 4") && server.state.notes.isEmpty() }
            // The fixture's note had one disease issue, so an empty list shows that the issue went
            // with the note.
            assertTrue(server.state.issues.isEmpty())
        }
    }
}
