/*
 * Stops the server after the settings screen has loaded, then picks German. The translation
 * download work should fail and change nothing: no German file is written, the stored language
 * stays English, and the settings screen still shows its English labels.
 */
package io.syvino.scouting

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import io.syvino.scouting.stubs.server.ApiServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageDownloadFailureTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new instance per test method, so this starts one server per test.
     */
    private val server: ApiServer = startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aDownloadTheServerCannotServeKeepsTheCurrentLanguage() {
        app.signInBeforeLaunch(server)
        openProfile(compose).use { scenario ->
            compose.onNodeWithText("Settings").performScrollTo().performClick()
            scenario.await(compose) { compose.shown("Units") }
            // The server is stopped only after settings have loaded, so only the language download
            // runs against a missing server.
            server.stop()
            compose.onNodeWithText("Language").performClick()
            compose.onNodeWithText("Deutsch").performClick()
            scenario.await(compose) {
                // get blocks on the future of the work infos queued under the unique name
                // DownloadLangWork. The wait also requires the Updating data... text to be gone,
                // so the assertions below see the screen after the failure has been handled.
                WorkManager.getInstance(it).getWorkInfosForUniqueWork("DownloadLangWork").get()
                    .any { info -> info.state == WorkInfo.State.FAILED } && !compose.shown("Updating data...")
            }
            assertFalse(File(app.filesDir, "lang/de.json").exists())
            assertEquals("en", app.prefManager.selectedLanguageId)
            assertTrue(compose.shown("Units"))
        }
    }
}
