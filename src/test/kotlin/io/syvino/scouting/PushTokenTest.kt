/*
 * Checks FirebaseMsgService.onNewToken against the stub server and the stored preference. The
 * first test seeds a device on the server and a stored old token for a signed-in user. It then
 * expects the new token to be stored and the server's device list to end up empty. The second test
 * sends one token before any sign-in and one after, and expects nothing to be stored.
 */
package io.syvino.scouting

import android.os.Looper
import androidx.core.content.edit
import androidx.test.core.app.ApplicationProvider
import io.syvino.scouting.stubs.server.ApiServer
import io.syvino.scouting.stubs.server.Device
import io.syvino.scouting.stubs.server.ServerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTokenTest {

    private lateinit var server: ApiServer
    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    /**
     * This reads the preference again on each access, so the wait loop below sees updates.
     */
    private val storedToken get() = app.prefManager.preferences.getString("USER_FCM_TOKEN", null)

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    private fun signIn() = server.state.newUser("ana@example.org", "secret-1", isTemp = false).also { user ->
        app.storeSignedIn(user, server.state.workspacesOf(user).single())
    }

    private fun newToken(token: String) = Robolectric.setupService(FirebaseMsgService::class.java).onNewToken(token)

    @Test
    fun aNewTokenUnregistersTheOldDeviceAndIsStored() {
        val user = signIn()
        server.state.devices += Device(user.id, "token-1", "UTC", ServerState.now())
        // commit = true writes at once, so the service reads the old token.
        app.prefManager.preferences.edit(commit = true) { putString("USER_FCM_TOKEN", "token-1") }

        newToken("token-2")

        // The store happens asynchronously. The loop idles the main looper and sleeps for up to 10
        // s, then asserts the result either way.
        val end = System.currentTimeMillis() + 10_000
        while (storedToken != "token-2" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("token-2", storedToken)
        // An empty list shows the old device was removed and the new token was not added as a
        // device.
        assertEquals(emptyList<Device>(), server.state.devices)
    }

    @Test
    fun aFirstTokenOrOneWithoutAUserIsNotStored() {
        newToken("token-1")
        signIn()
        newToken("token-2")

        // This is a fixed real-time wait with no looper idling, because there is no state change
        // to wait for.
        Thread.sleep(500)
        assertNull(storedToken)
    }
}
