/*
 * Handles Firebase Cloud Messaging callbacks. A message with a notification payload becomes a
 * local notification that opens MainActivity. A token refresh deletes the old token through
 * AuthDataManager and then saves the new one. PrefManager supplies the signed-in user and the
 * saved token under the USER_FCM_TOKEN key, which onNewToken both reads and writes.
 */
package io.syvino.scouting

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.AuthDataManager
import io.syvino.scouting.managers.NotificationManager
import io.syvino.scouting.ui.MainActivity
import io.syvino.scouting.utils.DispatchersWrapper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FirebaseMsgService : Hilt_FirebaseMsgService() {

    @Inject
    lateinit var prefManager: PrefManager

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var authDataManager: AuthDataManager

    @Inject
    lateinit var dispatchersWrapper: DispatchersWrapper

    companion object {}

    /**
     * Only the notification part of a message leads to any action; a data-only message is logged
     * and then ignored.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(
            "FirebaseMsgService", "from: ${remoteMessage.from}"
        )

        remoteMessage.data.isNotEmpty()
        Log.d("FirebaseMsgService", "Data message ${remoteMessage.data}")

        remoteMessage.notification?.let {
            Log.d("FirebaseMsgService", "body message" + it.title + " + " + it.body)
            val title = it.title
            val body = it.body
            val context = notificationManager.context
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK plus CLEAR_TASK starts MainActivity in a fresh task and finishes any
            // activities already in it; NEW_TASK is needed because the launch comes from a service
            // rather than an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Request code 0 with UPDATE_CURRENT makes every notification posted here share one
            // PendingIntent. FLAG_IMMUTABLE is required for PendingIntents on apps targeting
            // Android 12 or later.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // On Android 8 and later, the notification is shown only if a channel with this id has
            // been created.
            val builder = NotificationCompat.Builder(context, "fcm_default_channel_1")
            builder.setSmallIcon(R.drawable.ic_notification)
            builder.setColor(context.getColor(R.color.notification_accent))
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
            builder.setContentIntent(pendingIntent)
            builder.setAutoCancel(true)
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            // The id keeps only the low 32 bits of the current time in milliseconds, so it can be
            // negative. Two messages posted in the same millisecond get the same id, and the later
            // one replaces the earlier.
            val notificationId = System.currentTimeMillis().toInt()
            if (ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                notificationManagerCompat.notify(notificationId, builder.build())
            }
        }
    }

    override fun onNewToken(token: String) {
        Log.d("FirebaseMsgService", "new token:")
        val user = prefManager.user
        val currentToken = prefManager.preferences.getString("USER_FCM_TOKEN", null)
        // If no token was saved before or no user is signed in, the new token is dropped rather
        // than stored.
        if (currentToken == null || user == null) return

        // The launched work is not awaited; onNewToken returns before the deletion and the save
        // finish.
        val scope = CoroutineScope(dispatchersWrapper.io)
        scope.launch {
            // Runs before the new token is written, so the preference still holds the previous
            // token while it is deleted.
            authDataManager.deleteUserToken()
            prefManager.preferences.edit {
                this.putString("USER_FCM_TOKEN", token)
            }
        }

    }


}
