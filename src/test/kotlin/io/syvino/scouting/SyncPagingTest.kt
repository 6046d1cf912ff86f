/*
 * Checks that the note sync follows the server's paging. The test adds 251 notes in one field
 * season, which is more than the 250 items a page holds by default. It then waits until every
 * note's server id is stored locally against its uuid.
 */
package io.syvino.scouting

import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.data.database.repository.NoteRepository
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Note
import io.syvino.scouting.stubs.server.Point
import io.syvino.scouting.stubs.server.ServerState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncPagingTest {

    private lateinit var server: ApiServer
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        startProcessLifecycle()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun notesPastTheFirstPageOf250AreSyncedToo() {
        signInUserWithField(app, server.state, "North block")
        val state = server.state
        val fieldSeason = state.fieldSeasons.single()
        // When the request has no per_page, paged() serves 250 items per page. Page 1 holds rows
        // 0–249 and links to page 2 because 0 + 250 < 251; page 2 holds the last note alone.
        repeat(251) { row ->
            state.notes += Note(state.nextId(), ServerState.uuid(), fieldSeason.uuid, "note", "Row $row",
                Point("Point", listOf(16.005, 48.005)), "#d32f2f", fieldSeason.seasonId, ServerState.now(),
                fieldSeason.workspaceUuid)
        }
        val notes = app.component.noteRepository.get() as NoteRepository

        launchApp().use { scenario ->
            assertTrue(scenario.settle { runBlocking { state.notes.all { notes.getNoteSyncIdByUuid(it.uuid) == it.id } } })
        }
    }
}
