/*
 * Checks that switching workspace loads the new workspace's data. The user gets an editor
 * membership in a team workspace that has its own folder and season. A field with a boundary is
 * added there after the profile opens. Choosing the team in the picker must bring "Team block"
 * into the app's field titles and make the team the selected workspace.
 */
package io.syvino.scouting

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Field
import io.syvino.scouting.stubs.server.FieldSeason
import io.syvino.scouting.stubs.server.Folder
import io.syvino.scouting.stubs.server.Membership
import io.syvino.scouting.stubs.server.Season
import io.syvino.scouting.stubs.server.ServerState
import io.syvino.scouting.stubs.server.Workspace
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkspaceSwitchTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    private val server: ApiServer = startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun switchingTheWorkspaceLoadsTheOtherWorkspacesFields() {
        val user = app.signInBeforeLaunch(server)
        val state = server.state
        val team = Workspace(ServerState.uuid(), "Vineyard team").also { state.workspaces += it }
        state.memberships += Membership(ServerState.uuid(), team.name, "editor", team.uuid, user.id)
        // The team needs its own folder and season, because the field season below refers to the
        // folder's uuid and the season's id.
        val folder = Folder(ServerState.uuid(), "", true, null, team.uuid).also { state.folders += it }
        val season = Season(state.nextId(), ServerState.uuid(), "", "2026-01-01", "2026-12-31", ServerState.now(), null, team.uuid)
        state.seasons += season
        openProfile(compose).use { scenario ->
            // Comes after the first sync, so only the switch can bring it.
            val field = Field(state.nextId(), ServerState.uuid(), "Team block", 1, ServerState.now(), team.uuid)
            state.fields += field
            // The field season links the field to the team's season and folder and carries the
            // same MultiPolygon boundary the other field tests use.
            state.fieldSeasons += FieldSeason(
                state.nextId(), ServerState.uuid(), field.id, season.id, folder.uuid, "manual", 2.0, ServerState.now(), team.uuid
            ).apply {
                updateGeometry(JsonParser.parseString(
                    """{"type":"MultiPolygon","coordinates":[[[[16.0,48.0],[16.01,48.0],[16.01,48.01],[16.0,48.0]]]]}"""
                ).asJsonObject)
            }
            compose.onNodeWithContentDescription("Select workspace").performClick()
            scenario.await(compose) { compose.shown("Vineyard team") }
            // The click on the team's name is the only step after the field was added, so this
            // switch must be what brings the field in.
            compose.onNodeWithText("Vineyard team").performClick()
            // The test polls because the field arrives after the switch; "in" allows other titles
            // to be listed alongside it.
            scenario.await(compose) { "Team block" in app.fieldTitles() }
            // Checked after the field appears, so the selection has had time to be stored.
            assertEquals(team.uuid, app.prefManager.selectedWorkspaceId)
        }
    }
}
