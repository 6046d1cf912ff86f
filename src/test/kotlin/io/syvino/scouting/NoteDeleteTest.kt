package io.syvino.scouting

import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class NoteDeleteTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var fixture: NoteFixture
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        startProcessLifecycle()
        fixture = app.signInWithANote(server.state)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun deletingTheNoteFromItsSheetRemovesItFromTheListAndTheServer() {
        compose.openNotesTab("Rust on row 4").use { scenario ->
            compose.onNodeWithText("Rust on row 4").performClick()
            scenario.await(compose) { compose.described("More Action Icon") }
            compose.onNodeWithContentDescription("More Action Icon").performClick()
            compose.onNodeWithText("Delete note").performClick()
            scenario.await(compose) { !compose.shown("Rust on row 4") && server.state.notes.isEmpty() }
            assertTrue(server.state.issues.isEmpty())
        }
    }
}
