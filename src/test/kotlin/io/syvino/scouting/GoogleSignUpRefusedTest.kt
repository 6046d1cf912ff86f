/*
 * Checks that signing up with Google is refused for an email that already has a server account.
 * The app should show the account-exists message, stay on the sign screen and store no user.
 * Unlike GoogleSignInTest, the server starts in a field initialiser, and the setup runs inside the
 * test before launchApp.
 */
package io.syvino.scouting

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.standins.GoogleCredentialProviderStandIn
import io.syvino.scouting.stubs.server.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoogleSignUpRefusedTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own server,
     * which tearDown stops.
     */
    private val server: ApiServer = startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun signingUpWithTheGoogleAccountOfAnExistingAccountShowsThatItExists() {
        server.state.newUser("gil@example.com", null, false)
        app.prefManager.preferences.edit().putBoolean("DATA_PRELOAD", true).commit()
        GoogleCredentialProviderStandIn.install(app, "gil@example.com")
        launchApp().use { scenario ->
            scenario.await(compose) { it.destination == R.id.signFragment }
            compose.onNodeWithText("Sign up").performScrollTo().performClick()
            compose.giveBothConsents()
            compose.onNodeWithContentDescription("Google").performScrollTo().performClick()
            // The test waits for the message rather than a destination change, because a refusal
            // leaves the destination unchanged.
            scenario.await(compose) { compose.shown("An account with this email already exists.") }
            scenario.onActivity { assertEquals(R.id.signFragment, it.destination) }
            // No user was stored after the refusal.
            assertEquals(null, app.prefManager.user)
        }
    }
}
