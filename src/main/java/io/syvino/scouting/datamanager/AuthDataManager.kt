/*
 * Declares suspending account operations; every one except signOutUser wraps its outcome in a
 * Result, and the sign-up and sign-in calls yield a PrefManager.User subtype.
 */
package io.syvino.scouting.datamanager

import android.content.Context
import androidx.credentials.Credential
import io.syvino.scouting.data.PrefManager

interface AuthDataManager {
    suspend fun requestUserSignUp(email: String, password: String, fcmToken: String?): Result<PrefManager.User.RegularUser>
    suspend fun requestUserSocialSignIn(providerId: String, token: String, fcmToken: String?): Result<PrefManager.User.RegularUser>
    suspend fun requestGoogleCredentials(studentApplicationContext: Context, webClientId: String): Result<Credential>
    /**
     * Unlike the other sign-up calls, it takes no credentials and yields a TempUser rather than a
     * RegularUser.
     */
    suspend fun requestTemporaryUserSignUp(): Result<PrefManager.User.TempUser>
    suspend fun signOutUser()
    suspend fun requestUserSocialSignUp(providerId: String, token: String, fcmToken: String?): Result<PrefManager.User.RegularUser>
    suspend fun requestUserSignIn(email: String, password: String): Result<PrefManager.User.RegularUser>
    suspend fun deleteUserToken(): Result<Unit>
}
