/*
 * Adds a note from the notes tab with text, a colour and a Pests issue, then checks what the stub
 * server received. tapColour counts only the 32 by 32 clickable nodes, so its index is a swatch
 * index. The flow opens the issue picker, saves the issue dialog, saves the note and waits until
 * the server holds a pests issue.
 */
package io.syvino.scouting

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditNoteTest : NotesScreenTest() {

    /** Taps the [index]th colour swatch of the editor (the 32 dp round buttons, red first). */
    private fun tapColour(index: Int) {
        val swatches = compose.onAllNodes(hasClickAction())
        val nodes = swatches.fetchSemanticsNodes()
        // Keeps the indices of clickable nodes exactly 32 by 32 wide and tall, then takes the
        // index-th one, so other buttons never shift the count; an index past the last swatch
        // throws.
        val swatch = nodes.indices.filter { nodes[it].size.width == 32 && nodes[it].size.height == 32 }[index]
        swatches[swatch].performClick()
    }

    @Test
    fun aNoteAddedFromTheNotesTabWithColourAndIssueIsSavedAndUploaded() {
        compose.openNotesTab("Rust on row 4").use { scenario ->
            compose.onNodeWithText("Add note").performClick()
            scenario.await(compose) { it.destination == R.id.addNotesFragment && compose.shown("North block") }
            compose.onNode(hasSetTextAction()).performTextInput("Hail damage")
            // Index 4 is the fifth swatch, which the later assertion expects to be saved as blue.
            tapColour(4)
            compose.onNodeWithText("Add issue").performClick()
            scenario.await(compose) { compose.shown("Pests") }
            compose.onNodeWithText("Pests").performClick()
            scenario.await(compose) { compose.shown("Edit issue") }
            // While the issue dialog is open, the last Save node belongs to it and the first to
            // the note editor.
            compose.onAllNodesWithText("Save").onLast().performClick()
            // Saving the note waits for the dialog to close with Pests kept on the note.
            scenario.await(compose) { !compose.shown("Edit issue") && compose.shown("Pests") }
            compose.onAllNodesWithText("Save").onFirst().performClick()
            // The note goes up first, its issue in the batch after.
            scenario.await(compose) { it.destination == R.id.notesList && server.state.issues.any { i -> i.type == "pests" } }
            val note = server.state.notes.single { it.text == "Hail damage" }
            assertEquals("blue", note.color)
            // The note must belong to the fixture's field season, the one the editor showed as
            // North block.
            assertEquals(fixture.fieldSeason.uuid, note.fieldUserSeasonUuid)
            // Filtering by noteUuid ties the issue to this note and not to any other in the server
            // state.
            assertEquals(listOf("pests"), server.state.issues.filter { it.noteUuid == note.uuid }.map { it.type })
        }
    }
}
