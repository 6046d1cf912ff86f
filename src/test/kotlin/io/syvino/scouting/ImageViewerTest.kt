/*
 * Adds two photos to the note that NotesScreenTest's fixture provides, then opens that note's
 * sheet from the notes tab. Tapping the second thumbnail should open the image viewer at page 2 of
 * 2, and back should return to the notes list.
 */
package io.syvino.scouting

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.syvino.scouting.stubs.server.NoteImage
import io.syvino.scouting.stubs.server.ServerState
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ImageViewerTest : NotesScreenTest() {

    @Before
    fun addPhotos() {
        val note = fixture.note
        repeat(2) {
            val uuid = ServerState.uuid()
            // Each image's URL is a media path on this server that ends in the image's own uuid.
            server.state.images += NoteImage(server.state.nextId(), uuid, note.id, "${server.baseUrl}media/notes-images/$uuid",
                ServerState.now(), note.uuid, byteArrayOf(1, 2, 3), "image/jpeg", note.workspaceUuid)
        }
    }

    /** The note sheet's 160 dp photo thumbnails. */
    private fun thumbnails() = compose.onAllNodes(hasClickAction()).let { nodes ->
        val found = nodes.fetchSemanticsNodes()
        // Keeps the clickable nodes that measure exactly 160 by 160, and maps their indices back
        // to node handles so each one can be clicked.
        found.indices.filter { found[it].size.width == 160 && found[it].size.height == 160 }.map { nodes[it] }
    }

    @Test
    fun aTappedPhotoOfTheNoteOpensTheViewerAtItsPageAndBackReturns() {
        compose.openNotesTab("Rust on row 4").use { scenario ->
            compose.onNodeWithText("Rust on row 4").performClick()
            scenario.await(compose) { thumbnails().size == 2 }
            // Index 1 is the second photo, so the viewer should open on page 2 of 2.
            thumbnails()[1].performClick()
            scenario.await(compose) { it.destination == R.id.imageViewerFragment && compose.shown("2 out of 2") }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            scenario.await(compose) { it.destination == R.id.notesList }
        }
    }
}
