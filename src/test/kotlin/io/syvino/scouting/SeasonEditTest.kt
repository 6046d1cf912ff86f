/*
 * Checks the season edit sheet. setUp adds a 2025 season next to the seeded one in the same
 * workspace, plus a field. editOldSeason opens the sheet from that season's edit button and
 * returns it once its view exists. Three tests use it. Renaming first submits an empty name and
 * sees the error, then saves a new title that the server's object shows. Deleting removes the
 * season on the server and from the app's season list. Recreating the activity keeps the sheet
 * showing the 2025 season.
 */
package io.syvino.scouting

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Season
import io.syvino.scouting.stubs.server.ServerState
import io.syvino.scouting.stubs.server.User
import io.syvino.scouting.ui.MainActivity
import io.syvino.scouting.ui.bottom_sheets.ManagementSeasonBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeasonEditTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var user: User
    private lateinit var old: Season
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        val state = server.state
        user = state.newUser("ana@example.org", "secret-1", isTemp = false)
        // The seeded season is renamed so that the list shows two known titles.
        val current = state.seasons.single().apply { title = "Season now" }
        // The 2025 season shares the seeded season's workspace, so it appears in the same list.
        old = Season(state.nextId(), ServerState.uuid(), "Season 2025", "2025-01-01", "2025-12-31", ServerState.now(), null,
            current.workspaceUuid).also { state.seasons += it }
        app.signIn(state, user)
        state.addField(user, "North block", 16.0, 48.0)
    }

    @After
    fun tearDown() = server.stop()

    /** Opens the edit sheet of the 2025 season from the season list, as a user does. */
    private fun ActivityScenario<MainActivity>.editOldSeason(): ManagementSeasonBottomSheet {
        openSeasons(compose, "Season 2025")
        // row finds the 2025 season's row and its edit button by R.id.edit_card.
        onActivity { it.seasonSheet()!!.requireView().row("Season 2025", R.id.edit_card).tap() }
        lateinit var sheet: ManagementSeasonBottomSheet
        // The sheet is looked up by tag under the season sheet and used only once its view exists.
        await(compose) { a ->
            (a.seasonSheet()!!.childFragmentManager.findFragmentByTag(ManagementSeasonBottomSheet.TAG) as? ManagementSeasonBottomSheet)
                ?.takeIf { it.view != null }?.also { sheet = it } != null
        }
        return sheet
    }

    @Test
    fun renamingASeasonAsksForANameThenSavesTheNewOneOnTheServer() {
        launchApp().use { scenario ->
            val sheet = scenario.editOldSeason()
            scenario.onActivity {
                sheet.binding.seasonNameEditText.setText("")
                sheet.binding.addSeasonButton.tap()
                // The empty name must show the required-name message in errorText, and errorText
                // must be visible.
                assertEquals(app.getString(R.string.season_name_is_required_hint), sheet.binding.errorText.text.toString())
                assertTrue(sheet.binding.errorText.isShown)
                sheet.binding.seasonNameEditText.setText("Harvest 2025")
                sheet.binding.addSeasonButton.tap()
            }
            // The test reads old directly, so it passes only when the server updates this same
            // Season object.
            scenario.await(compose) { old.title == "Harvest 2025" }
            // Only the date part is compared; the rename must keep the start date.
            assertEquals("2025-01-01", old.startDate.take(10))
        }
    }

    @Test
    fun deletingASeasonRemovesItOnTheServerAndFromTheSeasonList() {
        launchApp().use { scenario ->
            val sheet = scenario.editOldSeason()
            scenario.onActivity { sheet.binding.deleteSeasonButton.tap() }
            // Both sides must agree: the server lost the season, and the view model's list holds
            // only the seeded one.
            scenario.await(compose) { a ->
                server.state.seasons.none { it.uuid == old.uuid } &&
                    a.mapFragment!!.mapsViewModel.seasonListState.value?.seasonList?.map { it.title } == listOf("Season now")
            }
        }
    }

    @Test
    fun theEditSheetKeepsItsSeasonWhenTheActivityIsRecreated() {
        launchApp().use { scenario ->
            scenario.editOldSeason()
            // A rotation: the system builds the open sheet again.
            scenario.recreate()
            // After recreate the fragments are rebuilt, so each step uses safe calls until the new
            // sheet's view exists. Its name field must still show the 2025 season.
            scenario.await(compose) { a ->
                (a.seasonSheet()?.childFragmentManager?.findFragmentByTag(ManagementSeasonBottomSheet.TAG) as? ManagementSeasonBottomSheet)
                    ?.takeIf { it.view != null }?.binding?.seasonNameEditText?.text?.toString() == "Season 2025"
            }
        }
    }
}
