/*
 * Tests Google sign-in and sign-up from the sign screen, with a local server and
 * GoogleCredentialProviderStandIn installed for one account. In the first test the account already
 * exists on the server, and the app should reach the map signed in as that user. In the second
 * test the user chooses Sign up and gives both consents before pressing the Google button, and the
 * server should end up holding exactly that one user. The preload flag and the credential provider
 * are set up before each launch.
 */
package io.syvino.scouting

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.standins.GoogleCredentialProviderStandIn
import io.syvino.scouting.stubs.server.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Google sign-in and sign-up from the global auth, the device signed in to Google as gil@example.com. */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = startServer()
        app.prefManager.preferences.edit().putBoolean("DATA_PRELOAD", true).commit()
        GoogleCredentialProviderStandIn.install(app, "gil@example.com")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Returns null when no user is stored or when the stored user is not a RegularUser.
     */
    private fun signedInEmail() = (app.prefManager.user as? PrefManager.User.RegularUser)?.email

    @Test
    fun signsInWithTheGoogleAccountIntoItsExistingAccount() {
        // Because the account already exists on the server before launch, the Google button should
        // sign into it.
        val user = server.state.newUser("gil@example.com", null, false)
        launchApp().use { scenario ->
            scenario.await(compose) { it.destination == R.id.signFragment }
            // The button is scrolled into view before it is clicked.
            compose.onNodeWithContentDescription("Google").performScrollTo().performClick()
            scenario.await(compose) { it.destination == R.id.mapView }
            // The stored id must match the server user created above, which shows that no second
            // account was made.
            assertEquals(user.id, app.prefManager.user!!.userId)
            assertEquals("gil@example.com", signedInEmail())
        }
    }

    @Test
    fun signsUpWithTheGoogleAccountOnceBothConsentsAreGiven() {
        launchApp().use { scenario ->
            scenario.await(compose) { it.destination == R.id.signFragment }
            compose.onNodeWithText("Sign up").performScrollTo().performClick()
            // The consents are given before the Google button is pressed, since the test expects
            // sign-up to need both.
            compose.giveBothConsents()
            compose.onNodeWithContentDescription("Google").performScrollTo().performClick()
            scenario.await(compose) { it.destination == R.id.mapView }
            // The user list holds only this email, so sign-up created exactly one account.
            assertEquals(listOf("gil@example.com"), server.state.users.map { it.email })
            assertEquals("gil@example.com", signedInEmail())
        }
    }
}
