/*
 * Sends three account-settings requests to the server: confirming account deletion with a token,
 * updating settings, and requesting deletion. Each one runs on the IO dispatcher through the base
 * class's execute. Every method first reads the stored user from PrefManager and throws
 * UnauthorizedException if there is none, then calls the API through RetrofitHandler and
 * throwOnError. A missing or negative response is turned into a thrown exception. After the block,
 * any failure in the Result is recorded to Crashlytics with the method name and logged, and the
 * same Result is returned.
 */
package io.syvino.scouting.datamanager

import android.util.Log

import io.syvino.scouting.ApiRepository
import io.syvino.scouting.base.BaseDataManager
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.exceptions.UnauthorizedException
import io.syvino.scouting.network.RetrofitHandler
import io.syvino.scouting.network.models.ConfirmDeleteUserBody
import io.syvino.scouting.network.models.DeleteUserBody
import io.syvino.scouting.network.models.UserSettingsBody
import io.syvino.scouting.utils.CrashlyticsLogger
import io.syvino.scouting.utils.DispatchersWrapper

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserSettingsDataManagerImpl @Inject constructor(
    private val prefManager: PrefManager,
    dispatchersWrapper: DispatchersWrapper,
    private val apiRepository: ApiRepository,
    private val retrofitHandler: RetrofitHandler
) : BaseDataManager(dispatchersWrapper), UserSettingsDataManager {

    /**
     * Confirms a pending deletion by sending the given token along with the stored user id and
     * token.
     */
    override suspend fun confirmUserDeletion(confirmToken: String): Result<Unit> {
        val result = execute(dispatchers.io) {
            val user = prefManager.user
                ?: throw UnauthorizedException("User is empty")

            val isSuccess = retrofitHandler.execute {
                apiRepository.api.confirmDeleteUser(
                    user.userId,
                    user.token,
                    ConfirmDeleteUserBody(
                        confirmToken
                    )
                )
            }.throwOnError().isSuccess
            // isSuccess may be null or false, and both count as failure, so only an explicit true
            // lets the block finish normally.
            if (isSuccess != true) {
                throw Exception("User confirm delete response error")
            }
        }
        // This check runs after execute returns, so it reports a missing user, an HTTP error and
        // the negative response above in the same way.
        result.exceptionOrNull()?.let {
            CrashlyticsLogger.recordExceptionWithContext(
                e = it,
                message = "confirm delete user error",
                context = mapOf("method" to "confirmUserDeletion")
            )
            Log.d("UserSettingsDataManager", "saveEditFieldName: ", it)
        }

        return result
    }

    override suspend fun updateUserSettings(body: UserSettingsBody): Result<Unit> {
        val result = execute(dispatchers.io) {

            val user = prefManager.user
                ?: throw UnauthorizedException("User is empty")

            // Unlike the other two calls, this endpoint takes the token with a "Token " prefix, so
            // a stored token abc is sent as "Token abc".
            val headerToken = "Token ${user.token}"
            // The response data is never used: only whether it is present matters, and a null body
            // becomes a failure.
            val updateUserSettingsResponse = retrofitHandler.execute {
                apiRepository.api.updateUserSettings(
                    "en",
                    user.userId.toString(),
                    headerToken,
                    body
                )
            }.throwOnError().data ?: throw Exception("User setting not save")
        }
        result.exceptionOrNull()?.let {
            CrashlyticsLogger.recordExceptionWithContext(
                e = it,
                message = "update user settings error",
                context = mapOf("method" to "updateUserSettings")
            )
            Log.d("UserSettingsDataManager", "updateUserSettings: ", it)
        }

        return result
    }

    override suspend fun deleteUserSettings(): Result<Unit> {
        val result = execute(dispatchers.io) {
            val user = prefManager.user
                ?: throw UnauthorizedException("User is empty")
            Log.e("UserSettingsDataManager", "deleteUserSettings: ${user.userId}")

            // The current username must be fetched before deleting because the delete body is
            // built from it, so deletion costs two requests.
            val getUserSettingsResponse = retrofitHandler.execute {
                apiRepository.api.getUserData(user.userId, user.token)
            }.throwOnError().data ?: throw Exception("User response data is null")

            // The delete request cannot be built when the account has no username
            val currentUsername = getUserSettingsResponse.username
            // Without a username the delete call is skipped and the result is a failure.
            if (currentUsername.isNullOrEmpty()) throw Exception("User name is empty")

            // This request is reached only with a non-empty username, and as with the update call,
            // its returned data is checked only for null.
            val deleteUserSettingsResponse = retrofitHandler.execute {
                apiRepository.api.deleteUser(
                    user.userId,
                    user.token,
                    DeleteUserBody(currentUsername)
                )
            }.throwOnError().data ?: throw Exception("User delete response is null")
        }
        result.exceptionOrNull()?.let {
            CrashlyticsLogger.recordExceptionWithContext(
                e = it,
                message = "delete user settings error",
                context = mapOf("method" to "deleteUserSettings")
            )
            Log.d("UserSettingsDataManager", "saveEditFieldName: ", it)
        }

        // Returns the Result from execute unchanged, whether it holds success or the failure that
        // was just reported.
        return result
    }
}
