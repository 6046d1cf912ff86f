/*
 * Checks the online path of a note written on the map. writeNoteOnTheMap opens the editor through
 * the marker button and types the text, and OfflineUploadWaitTest reuses it. After Save, the test
 * waits until the stub server holds the note. It then checks that Room stored the server's id
 * against the note's uuid and that no local-only notes remain. setUp starts the server and the
 * process lifecycle before launchApp, because both are needed when the activity starts.
 */
package io.syvino.scouting

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.data.database.repository.NoteRepository
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opens the note editor from the map's marker button, as a user does, and types [text]. */
fun ActivityScenario<MainActivity>.writeNoteOnTheMap(compose: ComposeTestRule, text: String) {
    // The button is a View inside the activity, not a Compose node, so it is found by id and must
    // be shown before it is tapped.
    await(compose) { it.findViewById<View>(R.id.marker_add_button)?.isShown == true }
    // The button ignores taps within 500 ms of the clock's start (uptime), as of a last tap.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    onActivity { it.findViewById<View>(R.id.marker_add_button)!!.performClick() }
    // onNode below fails unless exactly one node has a set-text action, so the editor's text field
    // must exist first.
    await(compose) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
    compose.onNode(hasSetTextAction()).performTextInput(text)
}

@RunWith(RobolectricTestRunner::class)
class OfflineUploadTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This is assigned in setUp, before any test body runs.
     */
    private lateinit var server: ApiServer
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        startProcessLifecycle()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The getter asks the component on each read; the cast to NoteRepository reaches the query
     * methods used below.
     */
    private val notes: NoteRepository
        get() = app.component.noteRepository.get() as NoteRepository

    @Test
    fun aNoteWrittenOnTheMapReachesTheServerAndTheServerIdIsStored() {
        signInUserWithField(app, server.state, "North block")

        launchApp().use { scenario ->
            scenario.writeNoteOnTheMap(compose, "Mildew on the east rows")
            compose.onNodeWithText("Save").performClick()

            scenario.await(compose) { server.state.notes.any { it.text == "Mildew on the east rows" } }
            // single also proves the note was uploaded only once.
            val note = server.state.notes.single()
            // The repository methods suspend, so runBlocking calls them from the test thread. The
            // local row must end up carrying the id the server gave.
            scenario.await(compose) { runBlocking { notes.getNoteSyncIdByUuid(note.uuid) } == note.id }
            // An empty list means no note is left waiting for upload.
            assertEquals(emptyList<Any>(), runBlocking { notes.getLocalNotes() })
        }
    }
}
