/*
 * Checks sign-out from the edit-profile screen. A signed-in user has a push token stored locally
 * and registered as a device on the server. After the user opens Account and taps "Sign out", the
 * test expects the sign-in screen, no stored user and an empty device list on the server.
 */
package io.syvino.scouting

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Device
import io.syvino.scouting.stubs.server.ServerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignOutTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    private val server: ApiServer = startServer()

    @After
    fun tearDown() = server.stop()

    @Test
    fun signingOutFromEditProfileDropsTheDeviceAndShowsTheSignIn() {
        val user = app.signInBeforeLaunch(server)
        // The same "fcm-1" token goes into preferences and into the server's device, so the device
        // the test expects to be gone is the one the app holds; commit() writes it synchronously.
        app.prefManager.preferences.edit().putString("USER_FCM_TOKEN", "fcm-1").commit()
        server.state.devices += Device(user.id, "fcm-1", "UTC", ServerState.now())
        openProfile(compose).use { scenario ->
            compose.onNodeWithContentDescription("Account").performScrollTo().performClick()
            scenario.await(compose) { it.destination == R.id.editProfile }
            compose.onNodeWithText("Sign out").performClick()
            scenario.await(compose) { it.destination == R.id.signFragment && compose.shown("Welcome back") }
            assertEquals(null, app.prefManager.user)
            // The server's device list holds only the device added above, so an empty list means
            // exactly that device was removed.
            assertTrue(server.state.devices.isEmpty())
        }
    }
}
