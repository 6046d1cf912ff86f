package io.syvino.scouting.datamanager

import android.content.Context

/**
 * Every operation returns ApiResult<Unit>, so success carries no payload. Only login and register
 * accept a null siteUni.
 */
interface AuthDataManager {
    suspend fun changePassword(currentPassword: String, newPassword: String, confirmPassword: String): ApiResult<Unit>
    suspend fun login(username: String, password: String, siteUni: String?): ApiResult<Unit>
    suspend fun signInWithAccount(context: Context, account: String): ApiResult<Unit>
    suspend fun signOut(): ApiResult<Unit>
    suspend fun loadUser(): ApiResult<Unit>
    suspend fun register(name: String, email: String, siteUni: String?): ApiResult<Unit>
    suspend fun verifyEmail(token: String?, uuid: String?): ApiResult<Unit>
    suspend fun refreshToken(): ApiResult<Unit>
}
