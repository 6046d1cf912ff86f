/*
 * Checks picking an older season. A 2025 season with its own field is added next to the seeded
 * one. The task counter makes the clean-date task finish on its second poll. The test picks the
 * 2025 season from the list, then waits up to 120 s until only that season's field has an image
 * URL. After that it checks that the season is selected, that its task finished, and that the
 * image URL points at the stub server.
 */
package io.syvino.scouting

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Season
import io.syvino.scouting.stubs.server.ServerState
import io.syvino.scouting.stubs.server.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeasonTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var user: User
    private lateinit var current: Season
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        user = server.state.newUser("ana@example.org", "secret-1", isTemp = false)
        current = server.state.seasons.single().apply { title = "Season now" }
        app.signIn(server.state, user)
        server.state.addField(user, "North block", 16.0, 48.0)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun pickingASeasonRunsTheCleanDateTaskAndShowsThatSeasonsFieldImages() {
        val state = server.state
        val old = Season(state.nextId(), ServerState.uuid(), "Season 2025", "2025-01-01", "2025-12-31", ServerState.now(), null,
            current.workspaceUuid).also { state.seasons += it }
        // Only this field is moved into the 2025 season; the field from setUp stays in the seeded
        // season.
        val oldField = state.addField(user, "Old block", 16.0, 48.0).apply { seasonId = old.id }
        // The task is finished at its second status poll, so the worker is run again (after its
        // 30 s backoff) and must poll the task that it started.
        state.taskPolls = 2
        launchApp().use { scenario ->
            scenario.openSeasons(compose, "Season 2025")
            // row finds the 2025 season's row in the season sheet; tapping it selects that season.
            scenario.onActivity { it.seasonSheet()!!.requireView().row("Season 2025").tap() }
            // Only the chosen season's fields get an image URL, once the task gave their clean dates.
            scenario.await(compose, seconds = 120) {
                // The list of uuids must equal exactly the old field's, so any URL for the seeded
                // season's field fails the wait.
                it.mapFragment!!.mapsViewModel.rasterMapDataState.value?.ndviUriMap?.filter { r -> r.ndviUri != null }
                    ?.map { r -> r.stringUUID } == listOf(oldField.uuid)
            }
            assertEquals(old.uuid, app.prefManager.selectedSeasonFilterId)
            // single also requires exactly one task for the 2025 season.
            assertTrue(state.tasks.single { it.seasonUuid == old.uuid }.status == "finished")
            scenario.onActivity {
                // The image URL must start with the stub server's base URL.
                assertTrue(it.mapFragment!!.mapsViewModel.rasterMapDataState.value!!.ndviUriMap.first().ndviUri!!.startsWith(server.baseUrl))
            }
        }
    }
}
