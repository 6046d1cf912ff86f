/*
 * Checks "Chat with support" in the profile. For a signed-in user with notification permission
 * granted, the test waits until the chat client has presented a space. It then checks that the
 * logged-in registration carries the user's id as a string and the user's email. It also checks
 * the custom attributes for the selected workspace uuid and the role "Owner", and that Home is the
 * single space presented.
 */
package io.syvino.scouting

import android.Manifest
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomSpace
import io.syvino.scouting.stubs.server.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SupportChatTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    private val server: ApiServer = startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theSupportChatLogsTheUserIntoTheChatAndOpensIt() {
        val user = app.signInBeforeLaunch(server)
        // The permission is granted before the profile opens, so the flow runs with it already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val chat = Intercom.client()
        openProfile(compose).use { scenario ->
            compose.onNodeWithText("Chat with support").performScrollTo().performClick()
            // Presenting a space is the last step, so the registration is read only after this
            // wait.
            scenario.await(compose) { chat.presentedSpaces.isNotEmpty() }
            assertEquals(user.id.toString(), chat.loggedInRegistration!!.userId)
            assertEquals(user.email, chat.loggedInRegistration!!.email)
            val attributes = chat.loggedInRegistration!!.userAttributes!!.customAttributes
            assertEquals(app.prefManager.selectedWorkspaceId, attributes["workspace_uuid"])
            assertEquals("Owner", attributes["workspace_role"])
            assertEquals(IntercomSpace.Home, chat.presentedSpaces.single())
        }
    }
}
