/*
 * Checks the units setting from end to end. A signed-in user has one field of 2.0 on the server,
 * opens the profile and picks imperial units in Settings. The test then waits until three things
 * hold: the server has a "units" setting of "imperial" for that user, the stored unit reads
 * "IMPERIAL", and the fields screen lists the area in acres. The server is built with each test
 * instance and stopped after the test.
 */
package io.syvino.scouting

import android.view.View
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Field
import io.syvino.scouting.stubs.server.FieldSeason
import io.syvino.scouting.stubs.server.ServerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance for each test, so each test gets its own server with fresh
     * in-memory state; tearDown stops it.
     */
    private val server: ApiServer = startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun choosingImperialUnitsKeepsThemSendsThemToTheServerAndShowsAreasInAcres() {
        val user = app.signInBeforeLaunch(server)
        val state = server.state
        val workspace = app.prefManager.selectedWorkspaceId
        // The field is added in the selected workspace and takes that workspace's season and
        // folder; single() throws if the workspace has none or more than one of either.
        val field = Field(state.nextId(), ServerState.uuid(), "North block", 1, ServerState.now(), workspace).also { state.fields += it }
        // The 2.0 is the area the fields list shows: 2 × 2.471 ≈ 4.94, displayed as "4.9 ac".
        state.fieldSeasons += FieldSeason(
            state.nextId(), ServerState.uuid(), field.id, state.seasons.single { it.workspaceUuid == workspace }.id,
            state.folders.single { it.workspaceUuid == workspace }.uuid, "manual", 2.0, ServerState.now(), workspace
        ).apply {
            updateGeometry(JsonParser.parseString(
                """{"type":"MultiPolygon","coordinates":[[[[16.0,48.0],[16.01,48.0],[16.01,48.01],[16.0,48.0]]]]}"""
            ).asJsonObject)
        }
        openProfile(compose).use { scenario ->
            compose.onNodeWithText("Settings").performScrollTo().performClick()
            scenario.await(compose) { compose.shown("Units") }
            // The click on the current value "Metric" comes first, so that the "Imperial: acres"
            // option is on screen to be clicked.
            compose.onNodeWithText("Metric").performClick()
            compose.onNodeWithText("Imperial: acres").performClick()
            // The test polls the server's copy instead of asserting at once, because the setting
            // reaches the server after the click returns.
            scenario.await(compose) {
                server.state.settings.any { s -> s.userId == user.id && s.setting == "units" && s.data.asString == "imperial" }
            }
            assertEquals("IMPERIAL", app.prefManager.selectedUnit)
            scenario.onActivity { it.findViewById<View>(R.id.fields).performClick() }
            // 2 ha in acres.
            scenario.await(compose) { it.destination == R.id.fields && compose.shown("4.9 ac") }
        }
    }
}
