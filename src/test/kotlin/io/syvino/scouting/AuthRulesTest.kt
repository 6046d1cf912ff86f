/*
 * Checks that the sign-in and sign-up forms reject incomplete input before anything is sent. Each
 * test reaches the sign fragment, submits a flawed form, then asserts that no unique work named
 * AuthorizationWork was ever enqueued; the sign-up test also asserts that the stub server holds no
 * user. setUp starts the server and stores the DATA_PRELOAD flag before any launch, and tearDown
 * stops the server.
 */
package io.syvino.scouting

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What the auth screen refuses before asking the server, on the global auth of a signed-out user. */
@RunWith(RobolectricTestRunner::class)
class AuthRulesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        // commit rather than apply writes the flag synchronously, so it is stored before
        // launchAuth starts the activity.
        app.prefManager.preferences.edit().putBoolean("DATA_PRELOAD", true).commit()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Returns only once the navigation destination is the sign fragment, so later taps never land
     * on an earlier screen.
     */
    private fun launchAuth(): ActivityScenario<MainActivity> =
        launchApp().also { scenario -> scenario.await(compose) { it.destination == R.id.signFragment } }

    /**
     * Scrolls first because the button may lie below the visible part of the form.
     */
    private fun tap(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /**
     * Blocks on the future for the work infos; an empty list means the screen never enqueued the
     * unique authorization work.
     */
    private fun noAuthorizationStarted() =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("AuthorizationWork").get().isEmpty()

    @Test
    fun anEmptyEmailAndThenAnEmptyPasswordAreRefused() {
        launchAuth().use {
            tap("Sign in")
            assertTrue(compose.shown("Enter your email"))
            // The first settable text node is the email field; filling only it should move the
            // error to the password on the next submit.
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("ann@example.com")
            tap("Sign in")
            // Both parts matter: the password error appears and the email error is gone, so
            // validation ran again on the new input.
            assertTrue(compose.shown("Enter your password") && !compose.shown("Enter your email"))
            assertTrue(noAuthorizationStarted())
        }
    }

    @Test
    fun signUpIsRefusedUntilBothConsentsAreGiven() {
        launchAuth().use {
            tap("Sign up")
            val fields = compose.onAllNodes(hasSetTextAction())
            fields[0].performTextInput("bea@example.com")
            fields[1].performTextInput("secret2")
            // No consent box was ticked, unlike in giveBothConsents, so the submit should stop at
            // the consent message.
            tap("Create account")
            assertTrue(compose.shown("Please accept the Terms of Use and the Privacy Policy."))
            assertTrue(noAuthorizationStarted() && server.state.users.isEmpty())
        }
    }
}
