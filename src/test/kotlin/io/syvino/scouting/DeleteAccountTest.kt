/*
 * Signs a user in before launch, opens the profile and then its account screen. Tapping the email
 * copies it to the clipboard. Confirming the delete dialog leads to a Check your email screen, and
 * the stub server's outbox records a mail to that address.
 */
package io.syvino.scouting

import android.content.ClipboardManager
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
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

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    /**
     * Started in the field initializer, so the server is running before the test method, and
     * tearDown stops it.
     */
    private val server: ApiServer = startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun editProfileCopiesTheEmailAndDeletingTheAccountAsksTheServerToMailTheConfirmation() {
        val user = app.signInBeforeLaunch(server)
        openProfile(compose).use { scenario ->
            compose.onNodeWithContentDescription("Account").performScrollTo().performClick()
            scenario.await(compose) { compose.shown("Delete account") }
            // The !! throws if the signed-in user has no email, since the node is found by that
            // text.
            compose.onNodeWithText(user.email!!).performClick()
            // Reads the text of the first item of the system clipboard's primary clip, which the
            // email tap should have set.
            assertEquals(user.email, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
            compose.onNodeWithText("Delete account").performClick()
            scenario.await(compose) { compose.shown("Delete my account") }
            compose.onNodeWithText("Delete my account").performClick()
            scenario.await(compose) { compose.shown("Check your email") }
            // Comparing the whole list of recipients also asserts that exactly one mail was
            // queued.
            assertEquals(listOf(user.email), server.state.outbox.map { it.to })
        }
    }
}
