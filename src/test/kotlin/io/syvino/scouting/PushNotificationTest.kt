/*
 * Checks FirebaseMsgService's handling of incoming messages. receive builds the service through
 * Robolectric and passes it a RemoteMessage whose bundle holds the given pairs. The first test
 * checks that a message with a title and body posts a notification on a created channel, and that
 * tapping it opens MainActivity. The second test checks two cases that must post nothing: a
 * data-only message, and a notification message while the permission is denied.
 */
package io.syvino.scouting

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import io.syvino.scouting.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val app: SyviNoApplication = ApplicationProvider.getApplicationContext()
    private val notifications = app.getSystemService(NotificationManager::class.java)

    /**
     * Each call sets up a new service instance.
     */
    private fun receive(vararg payload: Pair<String, String>) =
        Robolectric.setupService(FirebaseMsgService::class.java).onMessageReceived(RemoteMessage(bundleOf(*payload)))

    @Test
    fun aNotificationMessageIsPostedOnTheAppChannelAndOpensTheApp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receive("gcm.n.e" to "1", "gcm.notification.title" to "Frost tonight", "gcm.notification.body" to "Cover the vines")

        // single fails if nothing was posted or more than one notification was.
        val posted = shadowOf(notifications).allNotifications.single()
        assertEquals("fcm_default_channel_1", posted.channelId)
        // The channel must exist in the manager, not just be named on the notification.
        assertTrue(notifications.getNotificationChannel(posted.channelId) != null)
        assertEquals("Frost tonight", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Cover the vines", posted.extras.getString(Notification.EXTRA_TEXT))
        // The content intent must target MainActivity by class name.
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun dataOnlyMessagesAndMissingPermissionPostNothing() {
        // The permission is granted for the first message, so only the missing notification keys
        // can keep it from posting.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receive("kind" to "sync")
        // The permission is denied only for the second message, which carries notification keys.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receive("gcm.n.e" to "1", "gcm.notification.title" to "Frost tonight")

        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
