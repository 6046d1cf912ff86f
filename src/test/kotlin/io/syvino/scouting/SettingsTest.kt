package io.syvino.scouting

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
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
    private val server: ApiServer = startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun choosingImperialUnitsKeepsThemAndSendsThemToTheServer() {
        val user = app.signInBeforeLaunch(server)
        openProfile(compose).use { scenario ->
            compose.onNodeWithText("Settings").performScrollTo().performClick()
            scenario.await(compose) { compose.shown("Units") }
            compose.onNodeWithText("Metric").performClick()
            compose.onNodeWithText("Imperial: acres").performClick()
            scenario.await(compose) {
                server.state.settings.any { s -> s.userId == user.id && s.setting == "units" && s.data.asString == "imperial" }
            }
            assertEquals("IMPERIAL", app.prefManager.selectedUnit)
        }
    }
}
