/*
 * Walks a temp user's profile. The test checks that the version text is present, then that Privacy
 * Policy starts a view intent for the privacy page. It then checks that the share entry starts a
 * chooser around a send intent carrying the app link, and that Create account reaches the sign
 * form. Each started intent is taken from the application shadow right after its tap.
 */
package io.syvino.scouting

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    private val server: ApiServer = startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun aTempUsersProfileShowsTheVersionOpensItsLinksAndLeadsToSignUp() {
        launchApp().use { scenario ->
            scenario.await(compose) { it.destination == R.id.mapView }
            scenario.onActivity { it.findViewById<View>(R.id.profileView).performClick() }
            scenario.await(compose) { it.destination == R.id.profileView && compose.shown("I have an account") }
            // performScrollTo throws when no single node matches, so this line also asserts that
            // the version text is present.
            compose.onNodeWithText("8.0.0 (800)", substring = true).performScrollTo()

            compose.onNodeWithText("Privacy Policy").performScrollTo().performClick()
            // If the page was opened through a chooser, its inner intent is read; otherwise the
            // started intent itself is used.
            val page = shadowOf(app).nextStartedActivity.let { it.getParcelableExtra(Intent.EXTRA_INTENT) ?: it }
            assertEquals(Intent.ACTION_VIEW, page.action)
            assertEquals("https://platform-api.example/privacy", page.dataString)

            compose.onNodeWithText("Share Syvino Scouting").performScrollTo().performClick()
            // The !! fails unless the share was wrapped in a chooser.
            val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertEquals("https://platform-api.example/app", share.getStringExtra(Intent.EXTRA_TEXT))

            compose.onNodeWithText("Create account").performScrollTo().performClick()
            // The card's Create account must lead to the sign form.
            scenario.await(compose) { it.destination == R.id.signFragment }
        }
    }
}
