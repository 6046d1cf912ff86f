/*
 * Seeds German translations for two keys on the server, then picks German in settings. The test
 * checks that the screen shows both German strings, that the app saved them to lang/de.json in its
 * files directory, and that German is now the stored language.
 */
package io.syvino.scouting

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import io.syvino.scouting.stubs.server.ApiServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageDownloadTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    private val server: ApiServer = startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun choosingALanguageDownloadsItsTranslationsAndTheScreensShowThem() {
        app.signInBeforeLaunch(server)
        // Only the two keys the wait below looks for are given German text.
        server.state.translations["de"] = mapOf("profile.settings" to "Einstellungen", "settings.unit_system.title" to "Einheiten")
        openProfile(compose).use { scenario ->
            compose.onNodeWithText("Settings").performScrollTo().performClick()
            scenario.await(compose) { compose.shown("Units") }
            compose.onNodeWithText("Language").performClick()
            compose.onNodeWithText("Deutsch").performClick()
            // Both German strings showing means the download finished and the visible screen was
            // redrawn with them.
            scenario.await(compose) { compose.shown("Einstellungen") && compose.shown("Einheiten") }
            val file = File(app.filesDir, "lang/de.json")
            // The saved file holds the server's keys and values as one JSON object.
            assertEquals("Einstellungen", JsonParser.parseString(file.readText()).asJsonObject.get("profile.settings").asString)
            assertEquals("de", app.prefManager.selectedLanguageId)
        }
    }
}
