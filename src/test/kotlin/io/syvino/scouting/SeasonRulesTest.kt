/*
 * Checks that the create sheet refuses an empty season name. The test waits for the add icon,
 * opens the create sheet once its state is loaded, and submits an empty name. It checks that the
 * required-name error is shown with its text, and that the server still holds only the seeded
 * season.
 */
package io.syvino.scouting

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.ui.bottom_sheets.CreateSeasonBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SeasonRulesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aNewSeasonWithoutANameIsRefusedWithItsMessageAndNotSent() {
        val state = server.state
        val user = state.newUser("ana@example.org", "secret-1", isTemp = false)
        app.signIn(state, user)
        state.addField(user, "North block", 16.0, 48.0)
        launchApp().use { scenario ->
            scenario.openSeasons(compose)
            // The add icon belongs to the season sheet's view, which must exist before it is
            // tapped.
            scenario.await(compose) { it.seasonSheet()?.view?.findViewById<View>(R.id.iv_add_season) != null }
            scenario.onActivity { it.seasonSheet()!!.requireView().findViewById<View>(R.id.iv_add_season).tap() }
            lateinit var sheet: CreateSeasonBottomSheet
            // The sheet is used only once its seasonViewState is set, and is kept in sheet.
            scenario.await(compose) { a ->
                (a.seasonSheet()!!.childFragmentManager.findFragmentByTag(CreateSeasonBottomSheet.TAG) as? CreateSeasonBottomSheet)
                    ?.takeIf { it.seasonViewState != null }?.also { sheet = it } != null
            }
            scenario.onActivity {
                sheet.binding!!.seasonNameEditText.setText("")
                sheet.binding!!.addSeasonButton.tap()
                // The error view must be visible and show the required-name string, not just carry
                // the text.
                assertTrue(sheet.binding!!.errorView.isShown)
                assertEquals(app.getString(R.string.season_name_is_required_hint), sheet.binding!!.errorView.text.toString())
            }
            scenario.await(compose) { true }
            // One season means only the seeded season exists, so no create request reached the
            // server.
            assertEquals(1, state.seasons.size)
        }
    }
}
