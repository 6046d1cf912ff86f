/*
 * Starts a stub API server before each test and stops it after, then launches the app with nothing
 * seeded and checks that it settles on the map destination.
 */
package io.syvino.scouting

import io.syvino.scouting.stubs.server.ApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun launcherIntentSignsUpATempUserAndShowsTheMapTab() {
        launchApp().use { app ->
            assertTrue(app.settle { it.destination == R.id.mapView })
            // Nothing in this test adds a user to the server, so a count of exactly one means the
            // launch itself signed up a single account.
            assertEquals(1, server.state.users.size)
        }
    }
}
