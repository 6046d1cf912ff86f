package io.syvino.scouting

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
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
    fun choosingALanguageDownloadsItsTranslationsIntoTheLanguageFiles() {
        app.signInBeforeLaunch(server)
        openProfile(compose).use { scenario ->
            compose.onNodeWithText("Settings").performScrollTo().performClick()
            scenario.await(compose) { compose.shown("Units") }
            val file = File(app.filesDir, "lang/en.json").apply { delete() }
            compose.onNodeWithText("Language").performClick()
            compose.onAllNodesWithText("English").onLast().performClick()
            scenario.await(compose) { file.isFile }
            assertEquals("Settings", JsonParser.parseString(file.readText()).asJsonObject.get("profile.settings").asString)
            assertEquals("en", app.prefManager.selectedLanguageId)
        }
    }
}
