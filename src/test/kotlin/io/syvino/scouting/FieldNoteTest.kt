/*
 * Adds a server field named Alpha and opens it from the fields tab. The test scrolls the field's
 * bottom sheet until Add note lies inside it, opens the editor for that field and saves a note. It
 * then checks that the server's only note is linked to the field's uuid.
 */
package io.syvino.scouting

import android.view.View
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.widget.NestedScrollView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FieldNoteTest : FieldsTabTest() {

    @Test
    fun addNoteInAFieldsSheetOpensTheEditorForThatFieldAndUploadsTheNoteWithIt() {
        // Only the returned field's uuid is used later, to match the uploaded note.
        val field = addServerField("Alpha", 12.5, "wheat")
        openFieldsTab("Alpha").use { scenario ->
            compose.onNodeWithText("Alpha").performClick()
            scenario.await { shown("Add note") }
            // The sheet is taller than the screen: the user scrolls down to its notes (again if the
            // NDVI list appears above them meanwhile).
            scenario.await {
                // The !! throws if no sheet with that tag exists, which fails the wait early.
                val sheet = it.screen.sheet("FieldViewBottomSheet")!!
                (sheet.findViewById<View>(R.id.view).parent as NestedScrollView).fullScroll(View.FOCUS_DOWN)
                // The poll ends once the node's bottom edge in window coordinates is no lower than
                // the sheet's height.
                compose.onNodeWithText("Add note").fetchSemanticsNode().boundsInWindow.bottom <= sheet.height
            }
            compose.onNodeWithText("Add note").performClick()
            // The editor shows Alpha, the field the note will be attached to.
            scenario.await { it.destination == R.id.addNotesFragment && shown("Alpha") }
            compose.onNode(hasSetTextAction()).performTextInput("Weeds by the gate")
            compose.onAllNodesWithText("Save").onFirst().performClick()
            // Waits for the return to the fields list and for the upload together, since either
            // can finish first.
            scenario.await { it.destination == R.id.fields && server.state.notes.any { n -> n.text == "Weeds by the gate" } }
            // single() also asserts that exactly one note exists on the server.
            assertEquals(field.uuid, server.state.notes.single().fieldUserSeasonUuid)
        }
    }
}
