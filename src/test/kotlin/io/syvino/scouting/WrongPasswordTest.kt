/*
 * Checks sign-in after a failed attempt. A regular user exists only on the server, and the preload
 * flag makes the app open on the sign-in screen. A wrong password must show "Wrong email or
 * password." and leave the app on the sign-in screen. A retry with the right password must reach
 * the map and store that user as a regular user in preferences.
 */
package io.syvino.scouting

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.stubs.server.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WrongPasswordTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    private val server: ApiServer = startServer()

    @After
    fun tearDown() = server.stop()

    /** A failed attempt shows the server's refusal; the retry that follows is judged on its own. */
    @Test
    fun aWrongPasswordShowsTheErrorUnderThePasswordFieldAndARetrySignsIn() {
        // The user is created on the server only; nothing is stored locally, so the app starts
        // signed out.
        val user = server.state.newUser("ann@example.com", "secret1", false)
        app.prefManager.preferences.edit().putBoolean("DATA_PRELOAD", true).commit()
        launchApp().use { scenario ->
            scenario.await(compose) { it.destination == R.id.signFragment }
            val fields = compose.onAllNodes(hasSetTextAction())
            fields[0].performTextInput("ann@example.com")
            // "wrong12" differs from the server's "secret1", so this attempt is refused.
            fields[1].performTextInput("wrong12")
            compose.onNodeWithText("Sign in").performClick()
            scenario.await(compose) { compose.shown("Wrong email or password.") }
            scenario.onActivity { assertEquals(R.id.signFragment, it.destination) }
            // The field is cleared first because performTextInput adds to existing text; without
            // clearing, the password would read "wrong12secret1".
            fields[1].performTextClearance()
            fields[1].performTextInput("secret1")
            compose.onNodeWithText("Sign in").performClick()
            scenario.await(compose) { it.destination == R.id.mapView }
            // The cast fails the test if the stored user is not a regular user.
            assertEquals(user.id, (app.prefManager.user as PrefManager.User.RegularUser).userId)
        }
    }
}
