/*
 * Checks the notification switches in Settings for a user who was signed in before launch. The
 * test flips the switches and checks that only the notification permission was requested. It then
 * waits for the server to store the chosen topics. The switches are found by position among
 * toggleable nodes, so the test depends on the screen's order and on all three switches fitting on
 * the phone-sized display.
 */
package io.syvino.scouting

import android.Manifest
import androidx.compose.ui.test.isToggleable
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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // the settings screen does not scroll: a phone-sized display shows its switches
class NotificationSettingsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which tearDown
     * stops.
     */
    private val server: ApiServer = startServer()

    @After
    fun tearDown() = server.stop()

    /** The switches stand in the screen's order: vegetation index, recommendations, new features. */
    private fun switchOf(title: String) =
        compose.onAllNodes(isToggleable())[listOf("Vegetation index updates", "Recommendations", "New features").indexOf(title)]

    @Test
    fun notificationSwitchesAskForThePermissionAndPostTheChosenNotifications() {
        // The user is stored before launch, so the app starts signed in, and the returned user's
        // id picks the server's settings row.
        val user = app.signInBeforeLaunch(server)
        openProfile(compose).use { scenario ->
            compose.onNodeWithText("Settings").performScrollTo().performClick()
            scenario.await(compose) { compose.shown("Vegetation index updates") }
            switchOf("Vegetation index updates").performClick()
            // The second tap on New features undoes the first, so its final state is the one it
            // started in; the expected set below still holds it.
            switchOf("New features").performClick()
            switchOf("New features").performClick()
            scenario.onActivity {
                // The whole list of the last request is compared, so any other permission in that
                // request fails the test.
                assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
                    shadowOf(it).lastRequestedPermission.requestedPermissions.toList())
            }
            scenario.await(compose) {
                // single fails on zero or duplicate rows for this user. The array is compared as a
                // set, so the order of the topics does not matter.
                server.state.settings.single { s -> s.userId == user.id && s.setting == "notifications" }
                    .data.asJsonArray.map { it.asString }.toSet() == setOf("new_features", "recommendations")
            }
        }
    }
}
