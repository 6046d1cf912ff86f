/*
 * Checks sharing a note from the Notes tab: the test opens the tab with a note, confirms its field
 * name is listed, and opens that note's sheet. It then takes the share entry from the overflow
 * menu and checks the link. The expected link is built from the share code the stub server stored
 * for this note, so the code only has to match whatever the server created.
 */
package io.syvino.scouting

import android.content.Intent
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotesTest : NotesScreenTest() {

    @Test
    fun theNotesTabListsTheNoteAndItsSheetSharesALink() {
        compose.openNotesTab("Rust on row 4").use { scenario ->
            assertTrue(compose.shown("North block"))
            compose.onNodeWithText("Rust on row 4").performClick()
            // The overflow icon appears only once the sheet has opened, so the test waits for it
            // before tapping.
            scenario.await(compose) { compose.described("More Action Icon") }
            compose.onNodeWithContentDescription("More Action Icon").performClick()
            compose.onNodeWithText("Share note").performClick()
            // Peeking leaves the intent queued, so nextStartedActivity below still reads the
            // chooser.
            scenario.await(compose) { shadowOf(app).peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
            // single fails if the server holds no code or more than one for this note.
            val code = server.state.shareCodes.single { it.noteId == fixture.note.id }.code
            // The chooser wraps the real send intent in EXTRA_INTENT, so the link is read from
            // that inner intent.
            val shared = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("https://app.notes.example/note/$code/", shared.getStringExtra(Intent.EXTRA_TEXT))
        }
    }
}
