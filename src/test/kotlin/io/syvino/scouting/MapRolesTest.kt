/*
 * Checks how a user's workspace role shapes the map. Each test starts a stub API server, signs a
 * user in, launches the app and waits for the map's buttons, or the add-fields square, to reach an
 * expected state. The helper swaps the user's single membership for one with the wanted role
 * before sign-in, so the sync must carry that role into preferences.
 */
package io.syvino.scouting

import android.view.View
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Membership
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapRolesTest {

    /**
     * An empty rule, since each test launches the activity itself through launchApp rather than
     * through the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // A fresh server for each test, stopped in tearDown, so users and fields added by one test
        // never reach the next.
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Signs in a user whose workspace membership on the server has [role], and waits until the
     * sync stored that role and the map's add-field, add-note and layer buttons have [visibility].
     */
    private fun mapButtonsShownAs(role: String, vararg visibility: Int) {
        val state = server.state
        val user = state.newUser("ana@example.org", "secret-1", isTemp = false)
        val owner = state.memberships.single { it.userId == user.id }
        // The membership is replaced at the same index rather than edited. Its uuid, workspace
        // title, workspace and user stay the same, and only the role changes.
        state.memberships[state.memberships.indexOf(owner)] = Membership(owner.uuid, owner.workspaceTitle, role, owner.workspaceId, user.id)
        app.signIn(state, user)
        state.addField(user, "North block", 16.0, 48.0)
        launchApp().use { scenario ->
            scenario.await(compose) {
                // The stored role id is the role in upper case, so "viewer" must arrive as
                // "VIEWER".
                app.prefManager.preferences.getString("SELECTED_WORKSPACE_ROLE_ID", null) == role.uppercase() &&
                    with(it.mapFragment?.binding ?: return@await false) {
                        // Order matters: the vararg is matched against add-field, add-note and
                        // layer in that sequence, so ("viewer", GONE, GONE, VISIBLE) hides only
                        // the first two.
                        listOf(addFieldButton, markerAddButton, layerButton).map { b -> b.visibility } == visibility.toList()
                    }
            }
        }
    }

    @Test
    fun anOwnerWhoseSeasonHasNoFieldGetsTheAddFieldsSquareWhichOpensAddingFields() {
        // No field is added here, so the season is empty and the map offers the Add fields square
        // instead of the field buttons.
        app.signIn(server.state, server.state.newUser("ana@example.org", "secret-1", isTemp = false))
        launchApp().use { scenario ->
            scenario.await(compose) { compose.shown("Add fields") }
            compose.onNodeWithText("Add fields").performClick()
            scenario.await(compose) { it.destination == R.id.addFieldsFragment }
        }
    }

    @Test
    fun aViewerGetsNoAddFieldOrAddNoteButtonButMaySwitchLayers() = mapButtonsShownAs("viewer", View.GONE, View.GONE, View.VISIBLE)

    @Test
    fun anOwnerGetsTheAddFieldAddNoteAndLayerButtons() = mapButtonsShownAs("owner", View.VISIBLE, View.VISIBLE, View.VISIBLE)
}
