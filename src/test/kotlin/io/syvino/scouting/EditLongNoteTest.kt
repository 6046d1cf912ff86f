/*
 * Checks that a note longer than the editor's limit opens and saves whole. The fixture note gets a
 * long text before the notes tab opens, and the editor must show all of it. Saving the text minus
 * its last character must reach the fixture note.
 */
package io.syvino.scouting

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditLongNoteTest : NotesScreenTest() {

    @Test
    fun aNoteLongerThanTheEditorsLimitIsEditedWhole() {
        // 15 characters plus 30 repeats of a 37-character sentence give 1125 characters.
        val long = "Rust on row 4. " + "Leaves spotted orange along the row. ".repeat(30)
        // Set before openNotesTab, so the list is built with the long text.
        fixture.note.text = long
        compose.openNotesTab(long).use { scenario ->
            compose.onNodeWithText(long).performClick()
            scenario.await(compose) { compose.described("More Action Icon") }
            compose.onNodeWithContentDescription("More Action Icon").performClick()
            compose.onNodeWithText("Edit note").performClick()
            scenario.await(compose) { it.destination == R.id.addNotesFragment && compose.shown(long) }
            // Dropping only the trailing space gives a visible change, and the saved text must
            // still be 1124 characters long.
            compose.onNode(hasSetTextAction()).performTextReplacement(long.dropLast(1))
            compose.onAllNodesWithText("Save").onFirst().performClick()
            // Equality with the whole shortened string fails if the save cut the text anywhere.
            scenario.await(compose) { it.destination == R.id.notesList && fixture.note.text == long.dropLast(1) }
        }
    }
}
