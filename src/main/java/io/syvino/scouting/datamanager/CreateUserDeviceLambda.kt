/*
 * Registers this device with the backend and returns the server's settings response. It reads the
 * stored user for the "Token" auth header and user id. It takes the push token from preferences,
 * or asks Firebase Messaging for one when none is stored. The request body pairs that token with
 * the device's default time zone id.
 */
package io.syvino.scouting.datamanager

import android.icu.util.TimeZone
import com.google.firebase.messaging.FirebaseMessaging
import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.network.models.SettingResponseV1
import io.syvino.scouting.network.models.UserDeviceBody
import io.syvino.scouting.utils.CrashlyticsLogger
import kotlinx.coroutines.tasks.await

internal class CreateUserDeviceLambda(
    private val manager: SyncDataManagerImpl
) {
    suspend operator fun invoke(): SettingResponseV1 {
        // A user must already be stored in preferences; otherwise this throws
        // NullPointerException.
        val user = manager.prefManager.user!!
        val token = "Token ${user.token}"
        val user1 = manager.prefManager.user!!
        // Falls back to Firebase when no FCM token is cached yet
        val fcmToken = manager.prefManager.preferences
            .getString("USER_FCM_TOKEN", null)
            ?: FirebaseMessaging.getInstance().token.await()
        val userId = user1.userId
        // The token is written back on every call, so later registrations read it from preferences
        // instead of waiting on Firebase.
        manager.prefManager.preferences.edit().putString("USER_FCM_TOKEN", fcmToken).apply()
        val response = manager.retrofitHandler
            .execute {
                val deviceBody = UserDeviceBody(
                    firebaseToken = fcmToken,
                    timezone = TimeZone.getDefault().id
                )
                manager.apiRepository.api.createUserDevice(token, userId, "en", deviceBody)
            }
            .throwOnError()
        // A missing payload is logged to Crashlytics and becomes CodedException code 102.
        return response.data
            ?: run {
                CrashlyticsLogger.log("CreateUserDevice data response error " + response.error)
                throw CodedException(102, "Last create user device error")
            }
    }
}
