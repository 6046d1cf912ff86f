package io.syvino.scouting

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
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
        app.prefManager.preferences.edit().putBoolean("DATA_PRELOAD", true).commit()
    }

    @After
    fun tearDown() = server.stop()

    private fun ActivityScenario<MainActivity>.await(done: (MainActivity) -> Boolean) =
        settle { compose.waitForIdle(); done(it) }

    @Test
    fun signsUpWithEmailPasswordAndBothConsentsAndShowsTheMap() {
        launchApp().use { scenario ->
            assertTrue(scenario.await { it.destination == R.id.signFragment })
            compose.onNodeWithText("Sign up").performScrollTo().performClick()
            val fields = compose.onAllNodes(hasSetTextAction())
            fields[0].performTextInput("bea@example.com")
            fields[1].performTextInput("secret2")
            val consents = compose.onAllNodes(consentBox)
            consents[0].performScrollTo().performClick()
            consents[1].performScrollTo().performClick()
            compose.onNodeWithText("Create account").performScrollTo().performClick()
            assertTrue(scenario.await { it.destination == R.id.mapView })
            val user = server.state.users.single()
            assertEquals("bea@example.com" to false, user.email to user.isTemp)
            assertEquals(user.id, (app.prefManager.user as PrefManager.User.RegularUser).userId)
        }
    }

    @Test
    fun theCloseButtonContinuesAsATempUser() {
        launchApp().use { scenario ->
            assertTrue(scenario.await { it.destination == R.id.signFragment })
            compose.onNodeWithContentDescription("Expand").performClick()
            assertTrue(scenario.await { it.destination == R.id.mapView })
            assertTrue(server.state.users.single().isTemp)
            assertTrue(app.prefManager.user is PrefManager.User.TempUser)
        }
    }

    /** The round consent boxes: clickable, without text or description, beside the consent texts. */
    private val consentBox = SemanticsMatcher("a consent box") {
        SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
            SemanticsProperties.ContentDescription !in it.config
    } and hasAnySibling(hasText("I agree", substring = true))
}
