/*
 * Signs a user in or up in the background and stores the resulting user through a data sync,
 * reporting a readable error when this fails. Callers build the job with buildRequest, which packs
 * the mode and credentials into the work input. doWork reads them back and picks a branch by mode.
 * Each branch makes one auth request and passes the returned user to saveUserWithDataSync. On
 * success a sign-in analytics event is logged, except for temporary sign-up. On failure, known
 * error codes are mapped to translated text returned under ERROR_MESSAGE.
 */
package io.syvino.scouting.workers

import android.content.Context
import android.util.Log

import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.AuthDataManager
import io.syvino.scouting.datamanager.SyncDataManager
import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.managers.LocalizationManager

/**
 * Built through Hilt assisted injection: WorkManager supplies the context and parameters, and Hilt
 * supplies the managers.
 */
@HiltWorker
class AuthorizationWorker @AssistedInject constructor
    (
    @Assisted appContext : Context, @Assisted params : WorkerParameters,
    private val syncManager : SyncDataManager,
    private val authDataManager : AuthDataManager,
    private val prefManager: PrefManager,
    private val localizationManager : LocalizationManager,
    private val analyticsManager : AnalyticsManager
) :
    CoroutineWorker(appContext, params) {

    companion object {
        /**
         * Arguments a mode does not need may stay null. doWork reads only the keys its mode
         * requires, and the mode is stored by name so valueOf can restore it.
         */
        fun buildRequest(mode: AuthorizationMode, login : String? = null, password : String? = null,
                         socialType : String? = null, socialToken : String? = null) : OneTimeWorkRequest {
            // WorkManager holds the job until a network connection exists, since every branch
            // makes a network request.
            val workerConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            return OneTimeWorkRequestBuilder<AuthorizationWorker>()
                .addTag("AuthorizationWorkRequest")
                .setConstraints(workerConstraints)
                .setInputData(workDataOf("AUTH_LOGIN" to login,
                    "AUTH_PASSWORD" to password,
                    "AUTH_MODE" to mode.toString(), "SOCIAL_TYPE" to socialType, "SOCIAL_TOKEN" to socialToken))
                .build()
        }
    }

    enum class AuthorizationMode{
        SIGN_IN_REGULAR,SIGN_IN_SOCIAL,SIGN_UP_SOCIAL,
        SIGN_UP_TEMP,SIGN_UP_REGULAR_FROM_TEMP,
        SIGN_UP_REGULAR_FROM_REGULAR
    }

    override suspend fun doWork(): Result {
        // This check sits outside runCatching, so a missing mode throws from doWork instead of
        // producing a failure result with a message; an unknown name also makes valueOf throw.
        val mode = AuthorizationMode.valueOf(inputData.getString("AUTH_MODE") ?: throw IllegalArgumentException("Auth mode argument cant be null"))
        // Any exception inside, including missing arguments and failed casts, becomes a failed
        // result that is handled below.
        val result = kotlin.runCatching {
            when(mode){
                AuthorizationMode.SIGN_IN_REGULAR->{
                    val password = inputData.getString("AUTH_PASSWORD") ?: throw IllegalArgumentException("Password argument cant be null")
                    val login = inputData.getString("AUTH_LOGIN") ?: throw IllegalArgumentException("Login argument cant be null")
                    authDataManager.deleteUserToken()
                    // getOrThrow rethrows the request's own exception, so its error code reaches
                    // the mapping below; the cast requires a RegularUser.
                    val newUser = authDataManager.requestUserSignIn(login,password).getOrThrow() as PrefManager.User.RegularUser
                    syncManager.saveUserWithDataSync(newUser,true)
                }
                AuthorizationMode.SIGN_IN_SOCIAL,AuthorizationMode.SIGN_UP_SOCIAL->{
                    val socialType = inputData.getString("SOCIAL_TYPE") ?: throw IllegalArgumentException("Social type cant be null")
                    val socialToken = inputData.getString("SOCIAL_TOKEN") ?: throw IllegalArgumentException("Social token cant be null")
                    // The current user is read before its token is deleted, so that token can
                    // still be sent with the social request.
                    val tempUser = prefManager.user
                    authDataManager.deleteUserToken()
                    val newUser = when(mode){
                        AuthorizationMode.SIGN_IN_SOCIAL->
                            authDataManager.requestUserSocialSignIn(socialType,socialToken,tempUser?.token).getOrThrow() as PrefManager.User.RegularUser
                        AuthorizationMode.SIGN_UP_SOCIAL->
                            authDataManager.requestUserSocialSignUp(socialType,socialToken,tempUser?.token).getOrThrow() as PrefManager.User.RegularUser
                        else -> throw IllegalStateException("unexpected auth mode state")
                    }
                    syncManager.saveUserWithDataSync(newUser,true)
                }
                AuthorizationMode.SIGN_UP_TEMP->{
                    val newUser= authDataManager.requestTemporaryUserSignUp().getOrThrow() as PrefManager.User.TempUser
                    // Data preload for a temporary user follows the stored DATA_PRELOAD flag,
                    // which is false when it was never set.
                    val preloadState = prefManager.preferences.getBoolean("DATA_PRELOAD",false)
                    syncManager.saveUserWithDataSync(newUser,preloadState)
                }
                AuthorizationMode.SIGN_UP_REGULAR_FROM_TEMP->{
                    val password = inputData.getString("AUTH_PASSWORD") ?: throw java.lang.IllegalArgumentException("Password argument cant be null")
                    val login = inputData.getString("AUTH_LOGIN") ?: throw java.lang.IllegalArgumentException("Login argument cant be null")
                    val tempUser = prefManager.user
                    authDataManager.deleteUserToken()
                    // The temporary user's token goes along with the sign-up request; the
                    // resulting user is saved with the sync flag false.
                    val newUser = authDataManager.requestUserSignUp(login, password,tempUser?.token).getOrThrow() as PrefManager.User.RegularUser
                    syncManager.saveUserWithDataSync(newUser,false)
                }
                AuthorizationMode.SIGN_UP_REGULAR_FROM_REGULAR->{
                    val password = inputData.getString("AUTH_PASSWORD") ?: throw IllegalArgumentException("Password argument cant be null")
                    val login = inputData.getString("AUTH_LOGIN") ?: throw IllegalArgumentException("Login argument cant be null")
                    // Unlike the other regular flows, no token is deleted first, and no previous
                    // token is sent.
                    val newUser = authDataManager.requestUserSignUp(login, password, null).getOrThrow() as PrefManager.User.RegularUser
                    syncManager.saveUserWithDataSync(newUser,true)
                }
            }
            // This ends the block with Unit, so every branch yields Result<Unit>.
            Unit
        }.onFailure { Log.d("Network manager", "saveUserWithDataSync: ",it) }
            .onSuccess { if(mode != AuthorizationMode.SIGN_UP_TEMP) analyticsManager.logUiEvent(AnalyticsManager.UIEvents.USER_SIGN) }
        return if(result.isSuccess) Result.success()
        else {
            // A non-coded exception gives a null code and falls to else. Example: a CodedException
            // with errorCode 401 selects the signin.login_failed.warning translation.
            val errorMessage = when((result.exceptionOrNull() as? CodedException)?.errorCode){
                26004 -> localizationManager.translate("warning.loader.waiting_for_connection")
                401 -> localizationManager.translate("signin.login_failed.warning")
                26015-> localizationManager.translate("warning.sign.email.already_exists")
                else -> result.exceptionOrNull()?.message ?: applicationContext.getString(R.string.smth_went_wrong)
            }
            // Callers read the text from the output data under ERROR_MESSAGE.
            Result.failure(Data.Builder().putString("ERROR_MESSAGE", errorMessage).build())
    }}
}
