/*
 * Checks that opening a field's sheet lists the field's note and downloads that note's photo from
 * the stub server. The photo lands in the app's note image cache, in a file named by the image
 * uuid with a .jpg suffix.
 */
package io.syvino.scouting

import io.syvino.scouting.stubs.server.Note
import io.syvino.scouting.stubs.server.NoteImage
import io.syvino.scouting.stubs.server.ServerState
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import io.syvino.scouting.stubs.server.Point as ServerPoint

@RunWith(RobolectricTestRunner::class)
class NotePhotoCacheTest : MapWithAFieldTest() {

    @Test
    fun aFieldsSheetListsItsNoteAndDownloadsTheNotesUncachedPhotoIntoTheCache() {
        val state = server.state
        val note = Note(state.nextId(), ServerState.uuid(), field.uuid, "note", "Hail damage",
            ServerPoint("Point", listOf(16.002, 48.002)), "red", field.seasonId, ServerState.now(), field.workspaceUuid)
            .also { state.notes += it }
        // Seven bytes, compared whole below, so both the length and the content must survive the
        // download.
        val bytes = byteArrayOf(-1, -40, -1, -32, 1, 2, 3)
        val uuid = ServerState.uuid()
        // The image url points at the stub server's media path for this uuid, so the download is
        // served by the test server.
        state.images += NoteImage(state.nextId(), uuid, note.id, "${server.baseUrl}media/notes-images/$uuid", ServerState.now(),
            note.uuid, bytes, "image/jpeg", note.workspaceUuid)
        val cached = File(app.filesDir, "note_img_cache/$uuid.jpg")
        openFieldSheet(compose, field, "North block").use { scenario ->
            // The sheet lists the field's note, and its photo goes into the cache.
            scenario.await(compose) { compose.shown("Hail damage") && cached.isFile && cached.length() == bytes.size.toLong() }
            assertArrayEquals(bytes, cached.readBytes())
        }
    }
}
