/*
 * Checks that a note saved without network stays in Room with its upload queued, and is sent
 * later. The fixed idle loop gives the save time to run. The test then checks three things
 * together: the upload work is ENQUEUED, Room holds the note, and the server has none. It then
 * waits for the server to hold the note and for Room's local list to empty.
 */
package io.syvino.scouting

import android.os.Looper
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.syvino.scouting.data.database.repository.NoteRepository
import io.syvino.scouting.stubs.server.ApiServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfflineUploadWaitTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        startProcessLifecycle()
    }

    @After
    fun tearDown() = server.stop()

    private val notes: NoteRepository
        get() = app.component.noteRepository.get() as NoteRepository

    /**
     * The upload is queued in the unique work chain; ENQUEUED with this tag means the work is
     * waiting on its constraints rather than running or done.
     */
    private fun uploadWaiting() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("global_sync_chain").get()
        .any { "OfflineDataWorkRequest" in it.tags && it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun aNoteSavedWithoutNetworkWaitsInRoomAndIsUploadedWhenTheNetworkReturns() {
        signInUserWithField(app, server.state, "North block")

        launchApp().use { scenario ->
            scenario.writeNoteOnTheMap(compose, "Hail damage")
            // No network is announced to the upload's constraint from here on: the device is offline.
            compose.onNodeWithText("Save").performClick()
            // There is no state to wait for here, only time. 100 rounds give 10 s of main-looper
            // time (100 × 100 ms) plus about 2 s of real sleep for background threads to schedule
            // the work.
            repeat(100) {
                compose.waitForIdle()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            assertTrue(uploadWaiting())
            assertEquals(listOf("Hail damage"), runBlocking { notes.getLocalNotes() }.map { it.text })
            // An empty server list shows that nothing left the device while offline.
            assertTrue(server.state.notes.isEmpty())

            scenario.await(compose) { server.state.notes.any { it.text == "Hail damage" } }
            // Room's local list empties only after the upload has stored the note.
            scenario.await(compose) { runBlocking { notes.getLocalNotes() }.isEmpty() }
        }
    }
}
