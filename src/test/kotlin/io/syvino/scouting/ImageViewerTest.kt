package io.syvino.scouting

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.NoteImage
import io.syvino.scouting.stubs.server.ServerState
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class ImageViewerTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        startProcessLifecycle()
        val note = app.signInWithANote(server.state).note
        repeat(2) {
            val uuid = ServerState.uuid()
            server.state.images += NoteImage(server.state.nextId(), uuid, note.id, "${server.baseUrl}media/notes-images/$uuid",
                ServerState.now(), note.uuid, byteArrayOf(1, 2, 3), "image/jpeg", note.workspaceUuid)
        }
    }

    @After
    fun tearDown() = server.stop()

    /** The note sheet's 160 dp photo thumbnails. */
    private fun thumbnails() = compose.onAllNodes(hasClickAction()).let { nodes ->
        val found = nodes.fetchSemanticsNodes()
        found.indices.filter { found[it].size.width == 160 && found[it].size.height == 160 }.map { nodes[it] }
    }

    @Test
    fun aTappedPhotoOfTheNoteOpensTheViewerAtItsPageAndBackReturns() {
        compose.openNotesTab("Rust on row 4").use { scenario ->
            compose.onNodeWithText("Rust on row 4").performClick()
            scenario.await(compose) { thumbnails().size == 2 }
            thumbnails()[1].performClick()
            scenario.await(compose) { it.destination == R.id.imageViewerFragment && compose.shown("2 out of 2") }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            scenario.await(compose) { it.destination == R.id.notesList }
        }
    }
}
