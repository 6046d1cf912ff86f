/*
 * After signing a user in, adds a second workspace on the stub server with an editor membership
 * for that user and one folder, but no field seasons. The test then picks that workspace from the
 * profile's selector. It expects the app to store the folder's uuid as the selected group filter
 * and the team's uuid as the selected workspace.
 */
package io.syvino.scouting

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Folder
import io.syvino.scouting.stubs.server.Membership
import io.syvino.scouting.stubs.server.ServerState
import io.syvino.scouting.stubs.server.Workspace
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmptyWorkspaceSwitchTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    /**
     * Started in the field initializer, so the server is up before signInBeforeLaunch needs it.
     */
    private val server: ApiServer = startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun switchingToAWorkspaceWithoutSeasonsSelectsItsRootFolder() {
        val user = app.signInBeforeLaunch(server)
        val state = server.state
        val team = Workspace(ServerState.uuid(), "Vineyard team").also { state.workspaces += it }
        // The membership takes the team's name, an editor role, the team's uuid and the signed-in
        // user's id.
        state.memberships += Membership(ServerState.uuid(), team.name, "editor", team.uuid, user.id)
        // The folder points at the team's uuid; no field season is added, so in this test the
        // workspace holds only this folder.
        val folder = Folder(ServerState.uuid(), "", true, null, team.uuid).also { state.folders += it }
        openProfile(compose).use { scenario ->
            compose.onNodeWithContentDescription("Select workspace").performClick()
            scenario.await(compose) { compose.shown("Vineyard team") }
            compose.onNodeWithText("Vineyard team").performClick()
            // The wait reads preferences rather than the screen, because the outcome under test is
            // the stored filter id.
            scenario.await(compose) { app.prefManager.selectedGroupFilterId == folder.uuid }
            // Read after the filter wait, so the workspace id is checked once the switch has
            // written preferences.
            assertEquals(team.uuid, app.prefManager.selectedWorkspaceId)
        }
    }
}
