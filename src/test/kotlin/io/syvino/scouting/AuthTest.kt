package io.syvino.scouting

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.ui.MainActivity
import io.syvino.scouting.ui.auth.SignFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startServer()
        server.state.newUser("ann@example.com", "secret1", false)
    }

    @After
    fun tearDown() = server.stop()

    /** Settles with the compose effects run too. */
    private fun ActivityScenario<MainActivity>.await(done: (MainActivity) -> Boolean) =
        settle { compose.waitForIdle(); done(it) }

    /** Opens the sign-in screen over the map, as the profile's sign-in card does, and submits. */
    private fun ActivityScenario<MainActivity>.signIn(email: String, password: String): SignFragment {
        assertTrue(await { it.destination == R.id.mapView })
        onActivity { it.navController!!.navigate(MobileNavigationDirections.actionGlobalAuth("SIGN_IN", "LOCAL")) }
        assertTrue(await { it.destination == R.id.signFragment })
        lateinit var fragment: SignFragment
        onActivity {
            fragment = it.supportFragmentManager.primaryNavigationFragment!!
                .childFragmentManager.primaryNavigationFragment as SignFragment
        }
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput(email)
        fields[1].performTextInput(password)
        compose.onNodeWithText("Sign in").performClick()
        return fragment
    }

    @Test
    fun signsInWithEmailAndPasswordAndShowsTheMap() {
        launchApp().use { app ->
            val fragment = app.signIn("ann@example.com", "secret1")
            assertTrue(app.await { it.destination == R.id.mapView })
            assertEquals("ann@example.com", (fragment.viewModel.prefManager.user as PrefManager.User.RegularUser).email)
        }
    }

    /** A failed attempt shows the server's refusal; the retry that follows is judged on its own. */
    @Test
    fun wrongPasswordShowsTheErrorUnderThePasswordFieldAndARetrySignsIn() {
        launchApp().use { app ->
            app.signIn("ann@example.com", "wrong12")
            assertTrue(app.await { compose.onAllNodesWithText("Wrong email or password.").fetchSemanticsNodes().isNotEmpty() })
            app.onActivity { assertEquals(R.id.signFragment, it.destination) }
            compose.onAllNodes(hasSetTextAction())[1].apply { performTextClearance(); performTextInput("secret1") }
            compose.onNodeWithText("Sign in").performClick()
            assertTrue(app.await { it.destination == R.id.mapView })
        }
    }
}
