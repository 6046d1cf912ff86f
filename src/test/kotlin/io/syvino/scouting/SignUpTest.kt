/*
 * Drives the sign-in screen that a signed-out user sees after a data preload. One test signs up
 * with email, password and both consents, then expects the map, a single non-temporary user on the
 * server and a matching regular user in preferences. The other test taps the close control and
 * expects the map with a temporary user on both sides. The server is started in setUp and stopped
 * after each test.
 */
package io.syvino.scouting

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.stubs.server.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The global auth: shown at start to a signed-out user whose data was loaded before. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        // With DATA_PRELOAD set and no user stored, the launch lands on the sign-in screen
        // described in the class comment.
        app.prefManager.preferences.edit().putBoolean("DATA_PRELOAD", true).commit()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun signsUpWithEmailPasswordAndBothConsentsAndShowsTheMap() {
        launchApp().use { scenario ->
            scenario.await(compose) { it.destination == R.id.signFragment }
            compose.onNodeWithText("Sign up").performScrollTo().performClick()
            // Text inputs are taken in screen order: the first is the email and the second the
            // password.
            val fields = compose.onAllNodes(hasSetTextAction())
            fields[0].performTextInput("bea@example.com")
            fields[1].performTextInput("secret2")
            compose.giveBothConsents()
            compose.onNodeWithText("Create account").performScrollTo().performClick()
            scenario.await(compose) { it.destination == R.id.mapView }
            val user = server.state.users.single()
            // Pairing the email with isTemp lets one assertion check both values.
            assertEquals("bea@example.com" to false, user.email to user.isTemp)
            assertEquals(user.id, (app.prefManager.user as PrefManager.User.RegularUser).userId)
        }
    }

    @Test
    fun theCloseButtonContinuesAsATempUser() {
        launchApp().use { scenario ->
            scenario.await(compose) { it.destination == R.id.signFragment }
            // The close button is found by its content description, which is "Expand".
            compose.onNodeWithContentDescription("Expand").performClick()
            scenario.await(compose) { it.destination == R.id.mapView }
            // single() also proves that only one account was created on the server.
            assertTrue(server.state.users.single().isTemp)
            assertTrue(app.prefManager.user is PrefManager.User.TempUser)
        }
    }
}
