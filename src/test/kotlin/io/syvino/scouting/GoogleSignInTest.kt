package io.syvino.scouting

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.standins.GoogleCredentialProviderStandIn
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    private fun ActivityScenario<MainActivity>.await(done: (MainActivity) -> Boolean) =
        settle { compose.waitForIdle(); done(it) }

    private fun signedInEmail() = (app.prefManager.user as? PrefManager.User.RegularUser)?.email

    @Test
    fun signsInWithTheGoogleAccountIntoItsExistingAccount() {
        val user = server.state.newUser("gil@example.com", null, false)
        launchApp().use { scenario ->
            assertTrue(scenario.await { it.destination == R.id.signFragment })
            compose.onNodeWithContentDescription("Google").performScrollTo().performClick()
            assertTrue(scenario.await { it.destination == R.id.mapView })
            assertEquals(user.id, app.prefManager.user!!.userId)
            assertEquals("gil@example.com", signedInEmail())
        }
    }

    @Test
    fun signsUpWithTheGoogleAccountOnceBothConsentsAreGiven() {
        launchApp().use { scenario ->
            assertTrue(scenario.await { it.destination == R.id.signFragment })
            compose.onNodeWithText("Sign up").performScrollTo().performClick()
            val consents = compose.onAllNodes(consentBox)
            consents[0].performScrollTo().performClick()
            consents[1].performScrollTo().performClick()
            compose.onNodeWithContentDescription("Google").performScrollTo().performClick()
            assertTrue(scenario.await { it.destination == R.id.mapView })
            assertEquals(listOf("gil@example.com"), server.state.users.map { it.email })
            assertEquals("gil@example.com", signedInEmail())
        }
    }

    /** The round consent boxes: clickable, without text or description, beside the consent texts. */
    private val consentBox = SemanticsMatcher("a consent box") {
        SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
            SemanticsProperties.ContentDescription !in it.config
    } and hasAnySibling(hasText("I agree", substring = true))
}
