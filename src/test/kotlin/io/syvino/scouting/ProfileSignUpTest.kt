/*
 * Checks the profile's sign-up card for a temp user. openSignUpFromTheProfile launches the app on
 * its first start, opens the profile tab and taps the card's Create account, then waits for the
 * sign form. One test signs up and checks that the server keeps a single user whose id is the temp
 * user's, now with an email and not temp. The other checks that the form's close button returns to
 * the profile.
 */
package io.syvino.scouting

import android.view.View
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The profile's sign-up card, as a temp user (the first start's) sees it. */
@RunWith(RobolectricTestRunner::class)
class ProfileSignUpTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    /**
     * Each test instance gets its own server; tearDown stops it.
     */
    private val server: ApiServer = startServer()

    @After
    fun tearDown() = server.stop()

    /** Starts as a new temp user, opens the profile and taps the card's "Create account". */
    private fun openSignUpFromTheProfile(): ActivityScenario<MainActivity> = launchApp().also { scenario ->
        scenario.await(compose) { it.destination == R.id.mapView }
        scenario.onActivity { it.findViewById<View>(R.id.profileView).performClick() }
        // Waiting on the destination and on this text means the temp user's card has rendered
        // before it is tapped.
        scenario.await(compose) { it.destination == R.id.profileView && compose.shown("I have an account") }
        // The card may lie below the fold, so the test scrolls before tapping.
        compose.onNodeWithText("Create account").performScrollTo().performClick()
        scenario.await(compose) { it.destination == R.id.signFragment }
    }

    @Test
    fun signingUpKeepsTheTempUsersAccountAndShowsTheMap() {
        openSignUpFromTheProfile().use { scenario ->
            val temp = server.state.users.single()
            val fields = compose.onAllNodes(hasSetTextAction())
            // The fields are taken by index, so the form's order is assumed: email first, then
            // password.
            fields[0].performTextInput("cai@example.com")
            fields[1].performTextInput("secret3")
            compose.giveBothConsents()
            // The sign form's button has the same label as the card's, but by now only the form is
            // on screen.
            compose.onNodeWithText("Create account").performScrollTo().performClick()
            scenario.await(compose) { it.destination == R.id.mapView }
            val user = server.state.users.single()
            // The ids compare equal only if the temp account was upgraded in place rather than a
            // second user being made.
            assertEquals(listOf(temp.id, "cai@example.com", false), listOf(user.id, user.email, user.isTemp))
            // The cast throws if the stored user is not a regular user, which fails the test.
            assertEquals("cai@example.com", (app.prefManager.user as PrefManager.User.RegularUser).email)
        }
    }

    @Test
    fun theCloseButtonGoesBackToTheProfile() {
        openSignUpFromTheProfile().use { scenario ->
            compose.onNodeWithContentDescription("Expand").performScrollTo().performClick()
            scenario.await(compose) { it.destination == R.id.profileView }
        }
    }
}
