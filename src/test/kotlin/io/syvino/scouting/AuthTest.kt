/*
 * Seeds the stub server with a user and signs in through the form with that user's email and
 * password. signIn waits for the map, navigates to the global auth destination with SIGN_IN and
 * LOCAL arguments, takes the SignFragment from the nav host, fills both fields and taps Sign in.
 * The test then waits for the map again and reads the stored user from the fragment's view model.
 */
package io.syvino.scouting

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.ui.MainActivity
import io.syvino.scouting.ui.auth.SignFragment
import org.junit.After
import org.junit.Assert.assertEquals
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

    /** Opens the sign-in screen over the map, as the profile's sign-in card does, and submits. */
    private fun ActivityScenario<MainActivity>.signIn(email: String, password: String): SignFragment {
        await(compose) { it.destination == R.id.mapView }
        onActivity { it.navController!!.navigate(MobileNavigationDirections.actionGlobalAuth("SIGN_IN", "LOCAL")) }
        await(compose) { it.destination == R.id.signFragment }
        // The reference is captured inside onActivity and returned, because after a successful
        // sign-in the fragment is no longer the current destination.
        lateinit var fragment: SignFragment
        onActivity {
            // The activity's primary navigation fragment is the nav host; that host's own primary
            // navigation fragment is the current destination.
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
            app.await(compose) { it.destination == R.id.mapView }
            // The cast throws unless the stored user is a RegularUser, so this line also checks
            // the kind of user, not just the email.
            assertEquals("ann@example.com", (fragment.viewModel.prefManager.user as PrefManager.User.RegularUser).email)
        }
    }
}
