package io.syvino.scouting

import android.Manifest
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.database.repository.FieldRepository
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Field
import io.syvino.scouting.stubs.server.FieldSeason
import io.syvino.scouting.stubs.server.Folder
import io.syvino.scouting.stubs.server.Membership
import io.syvino.scouting.stubs.server.Season
import io.syvino.scouting.stubs.server.ServerState
import io.syvino.scouting.stubs.server.User
import io.syvino.scouting.stubs.server.Workspace
import io.syvino.scouting.ui.MainActivity
import java.io.File
import kotlinx.coroutines.flow.first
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
class ProfileTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var user: User
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        user = server.state.newUser("ana@example.org", "secret-1", isTemp = false)
        runBlocking {
            app.prefManager.saveUserWithPreferences("", "", server.state.workspacesOf(user).single(),
                PrefManager.User.RegularUser(user.id, user.token, user.createdAt, user.email!!), "METRIC", true)
        }
        app.prefManager.preferences.edit().putBoolean("DATA_PRELOAD", true).commit()
    }

    @After
    fun tearDown() = server.stop()

    /** Runs the main looper and Compose until [done] holds (30 s at most). */
    private fun ActivityScenario<MainActivity>.await(done: (MainActivity) -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            announceNetwork()
            compose.waitForIdle()
            var finished = false
            onActivity { finished = done(it) }
            if (finished) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Launches the app, taps the profile tab and waits for the profile of the user's workspace. */
    private fun openProfile(): ActivityScenario<MainActivity> = launchApp().also { scenario ->
        scenario.await { it.destination == R.id.mapView }
        scenario.onActivity { it.findViewById<View>(R.id.profileView).performClick() }
        scenario.await { it.destination == R.id.profileView && shown("My workspace") }
    }

    private fun openSettings(scenario: ActivityScenario<MainActivity>) {
        compose.onNodeWithText("Settings").performScrollTo().performClick()
        scenario.await { shown("Units") }
    }

    @Test
    fun choosingImperialUnitsKeepsThemAndSendsThemToTheServer() {
        openProfile().use { scenario ->
            openSettings(scenario)
            compose.onNodeWithText("Metric").performClick()
            compose.onNodeWithText("Imperial: acres").performClick()
            scenario.await {
                server.state.settings.single { s -> s.userId == user.id && s.setting == "units" }.data.asString == "imperial"
            }
            assertEquals("IMPERIAL", app.prefManager.selectedUnit)
        }
    }

    @Test
    fun choosingALanguageDownloadsItsTranslationsIntoTheLanguageFiles() {
        openProfile().use { scenario ->
            openSettings(scenario)
            val file = File(app.filesDir, "lang/en.json").apply { delete() }
            compose.onNodeWithText("Language").performClick()
            compose.onAllNodesWithText("English").onLast().performClick()
            scenario.await { file.isFile }
            assertEquals("Settings", JsonParser.parseString(file.readText()).asJsonObject.get("profile.settings").asString)
            assertEquals("en", app.prefManager.selectedLanguageId)
        }
    }

    @Test
    fun switchingTheWorkspaceLoadsTheOtherWorkspacesFields() {
        val state = server.state
        val team = Workspace(ServerState.uuid(), "Vineyard team").also { state.workspaces += it }
        state.memberships += Membership(ServerState.uuid(), team.name, "editor", team.uuid, user.id)
        state.folders += Folder(ServerState.uuid(), "", true, null, team.uuid)
        val season = Season(state.nextId(), ServerState.uuid(), "", "2026-01-01", "2026-12-31", ServerState.now(), null, team.uuid)
        state.seasons += season
        openProfile().use { scenario ->
            // Comes after the first sync, so only the switch can bring it.
            val field = Field(state.nextId(), ServerState.uuid(), "Team block", 1, ServerState.now(), team.uuid)
            state.fields += field
            state.fieldSeasons += FieldSeason(
                state.nextId(), ServerState.uuid(), field.id, season.id,
                state.folders.single { it.workspaceUuid == team.uuid }.uuid, "manual", 2.0, ServerState.now(), team.uuid
            ).apply {
                updateGeometry(JsonParser.parseString(
                    """{"type":"Polygon","coordinates":[[[16.0,48.0],[16.01,48.0],[16.01,48.01],[16.0,48.0]]]}"""
                ).asJsonObject)
            }
            compose.onNodeWithContentDescription("Select workspace").performClick()
            scenario.await { shown("Vineyard team") }
            compose.onNodeWithText("Vineyard team").performClick()
            scenario.await { "Team block" in fieldTitles() }
            assertEquals(team.uuid, app.prefManager.selectedWorkspaceId)
        }
    }

    @Test
    fun deletingTheAccountAsksTheServerToMailTheConfirmation() {
        openProfile().use { scenario ->
            compose.onNodeWithContentDescription("Account").performScrollTo().performClick()
            scenario.await { shown("Delete account") }
            compose.onNodeWithText("Delete account").performClick()
            scenario.await { shown("Delete my account") }
            compose.onNodeWithText("Delete my account").performClick()
            scenario.await { shown("Check your email") }
            assertEquals(listOf(user.email), server.state.outbox.map { it.to })
        }
    }

    @Test
    fun theSupportChatLogsTheUserIntoTheChatAndOpensIt() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val chat = Intercom.client()
        val presented = chat.presentedSpaces.size
        openProfile().use { scenario ->
            compose.onNodeWithText("Chat with support").performScrollTo().performClick()
            scenario.await { chat.presentedSpaces.size > presented }
            assertEquals(user.id.toString(), chat.loggedInRegistration!!.userId)
            assertEquals(user.email, chat.loggedInRegistration!!.email)
            assertTrue(chat.presentedSpaces.last() == IntercomSpace.Home)
        }
    }

    private fun fieldTitles(): List<String?> = runBlocking {
        val component = app.generatedComponent() as DaggerSyviNoApplication_HiltComponents_SingletonC.SingletonCImpl
        (component.fieldRepository.get() as FieldRepository).getFieldsWithBboxFlow().first().map { it.field.title }
    }
}
