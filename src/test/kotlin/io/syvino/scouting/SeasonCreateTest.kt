/*
 * Checks creating a season that copies the current season's fields. The seeded season is dated
 * last year, and a field is added. The test then opens the season list, taps the add icon and
 * fills the create sheet once its state is loaded. It checks that the server's new season names
 * the current one as its source and that the app selects it. Last, it waits until the map shows an
 * image only for the copied field, with a URL that carries that field's clean date.
 */
package io.syvino.scouting

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Season
import io.syvino.scouting.stubs.server.User
import io.syvino.scouting.ui.bottom_sheets.CreateSeasonBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeasonCreateTest {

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
        // Last year's season: the new one then defaults to this year, which has satellite scenes.
        val year = java.time.LocalDate.now().year - 1
        // The server starts with exactly one season; single fails otherwise.
        current = server.state.seasons.single().apply { title = "Season now"; startDate = "$year-01-01"; endDate = "$year-12-31" }
        app.signIn(server.state, user)
        server.state.addField(user, "North block", 16.0, 48.0)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun creatingASeasonCopyingTheFieldsPostsItSelectsItAndShowsTheCopiedFieldsImage() {
        launchApp().use { scenario ->
            scenario.openSeasons(compose, "Season now")
            // Views are touched inside onActivity so that it runs on the main thread.
            scenario.onActivity { it.seasonSheet()!!.requireView().findViewById<android.view.View>(R.id.iv_add_season).tap() }
            lateinit var sheet: CreateSeasonBottomSheet
            // The create sheet is a child of the season sheet; it is used only once its
            // seasonViewState is set, and is kept in sheet for the next step.
            scenario.await(compose) { a ->
                (a.seasonSheet()!!.childFragmentManager.findFragmentByTag(CreateSeasonBottomSheet.TAG) as? CreateSeasonBottomSheet)
                    ?.takeIf { it.seasonViewState != null }?.also { sheet = it } != null
            }
            scenario.onActivity {
                sheet.binding!!.seasonNameEditText.setText("Season next")
                sheet.binding!!.copySeasonCheckBox.isChecked = true
                sheet.binding!!.addSeasonButton.tap()
            }
            val state = server.state
            scenario.await(compose) { state.seasons.any { s -> s.title == "Season next" } }
            val created = state.seasons.single { it.title == "Season next" }
            // The new season must point to the seeded season as its copy source.
            assertEquals(current.id, created.sourceSeasonId)
            scenario.await(compose) { app.prefManager.selectedSeasonFilterId == created.uuid }
            // The worker stores the copied field's clean date, and the map shows that date's image.
            val copy = state.fieldSeasons.single { it.seasonId == created.id }
            scenario.await(compose) {
                // Exactly one raster entry may have a URL; it must belong to the copy and contain
                // its clean date's source id.
                it.mapFragment!!.mapsViewModel.rasterMapDataState.value?.ndviUriMap?.singleOrNull { r -> r.ndviUri != null }
                    ?.takeIf { r -> r.stringUUID == copy.uuid }?.ndviUri?.contains(copy.lastCleanDate?.sourceId ?: "?") == true
            }
        }
    }
}
