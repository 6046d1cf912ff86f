/*
 * Turns email/password logins, social-provider tokens and anonymous sign-ups into user objects. It
 * calls the backend through the Retrofit handler on the IO dispatcher and maps each response into
 * a RegularUser or TempUser. Each request method wraps its work in execute and returns a Result,
 * so a problem is signalled by throwing. A null body or a known errorStatus string becomes a
 * CodedException, and each onFailure handler reports to Crashlytics and logs. The file also
 * requests a Google credential with a hashed nonce, and signs the user out by removing the
 * device's FCM token on the server and clearing the cache, the stored user and the credential
 * state, in that order.
 */
package io.syvino.scouting.datamanager

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.Credential
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.ClearCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.firebase.messaging.FirebaseMessaging
import io.syvino.scouting.ApiRepository
import io.syvino.scouting.base.BaseDataManager
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.exceptions.CodedException
import io.syvino.scouting.exceptions.NoAccessTokenException
import io.syvino.scouting.exceptions.NoUserIdException
import io.syvino.scouting.exceptions.UnauthorizedException
import io.syvino.scouting.managers.ImageCacheManager
import io.syvino.scouting.network.RetrofitHandler
import io.syvino.scouting.network.models.AuthResponse
import io.syvino.scouting.network.models.AuthSocialResponse
import io.syvino.scouting.network.models.SignInUserBody
import io.syvino.scouting.network.models.SignSocialBody
import io.syvino.scouting.network.models.SignUpTempUserBody
import io.syvino.scouting.network.models.SignUpUserBody
import io.syvino.scouting.utils.CrashlyticsLogger
import io.syvino.scouting.utils.DispatchersWrapper
import java.security.MessageDigest
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await

/**
 * Holds no mutable fields of its own. All persisted state is read from or written to prefManager,
 * and credential state lives in credentialManager, so sharing the singleton adds no state of its
 * own.
 */
@Singleton
class AuthDataManagerImpl @Inject constructor(
    private val dispatchersWrapper: DispatchersWrapper,
    private val retrofitHandler: RetrofitHandler,
    private val apiRepository: ApiRepository,
    private val credentialManager: CredentialManager,
    private val prefManager: PrefManager,
    private val imageCacheManager: ImageCacheManager
) : BaseDataManager(dispatchersWrapper),
    AuthDataManager {

    /// <----------------------- LOG IN ----------------------->
    override suspend fun requestUserSignIn(
        email: String,
        password: String
    ): Result<PrefManager.User.RegularUser> =
        execute(dispatchersWrapper.io) {
            // The email and password are sent as given, with no trimming or validation here.
            val body = SignInUserBody(
                email, password
            )

            // throwOnError is applied before data is read. The response.error value used below
            // only appears in log messages and never changes the outcome.
            val response = retrofitHandler.execute {
                // Unlike the social calls, the last argument is passed as null here.
                apiRepository.api.signIn(body, "en", null)
            }.throwOnError()

            // The with block logs the failure and then returns the same exception, so it is thrown
            // only after the Crashlytics log line is written. Code 102 marks a missing body.
            val data = response.data ?: throw with(CodedException(102, "Sign In response is null")) {
                CrashlyticsLogger.log("UserSignIn data response error ${response.error}")
                this
            }

            // A body can arrive with an errorStatus instead of user data. Mapping it to 401 lets
            // callers tell wrong credentials apart from the 102 null-body case.
            if (data.errorStatus == "invalid_credentials") {
                throw with(CodedException(401)) {
                    CrashlyticsLogger.log("UserSignIn data response is INVALID_CREDENTIALS")
                    CrashlyticsLogger.setCustomKeyValue(data.errorStatus.toString(), "response_error_message")
                    this
                }
            }

            // The email comes from the caller's input, not from the response, because
            // createRegularUser takes it as a parameter.
            createRegularUser(data, email)
        }.onFailure { throwable ->
            CrashlyticsLogger.recordExceptionWithContext(
                throwable,
                "UserSignIn failed",
                mapOf("method" to "requestUserSignIn")
            )
            Log.d(TAG, "requestLogIn: ", throwable)
        }


    /**
     * Social sign-in and sign-up share this mapping. Unlike createRegularUser, it takes the email
     * from the response body. Each required field that is null throws, so a partial response
     * becomes a failed Result rather than a user with empty fields.
     */
    private fun createSocialRegularUser(responseData: AuthSocialResponse) =
        with(responseData) {
            // Example: a body with accessToken null throws NoAccessTokenException before userId is
            // read. If only crateAtUser is null, an IllegalArgumentException is thrown instead.
            PrefManager.User.RegularUser(
                token = accessToken ?: throw NoAccessTokenException("Social User token is null"),
                userId = this.userId ?: throw NoUserIdException("Social User id is null"),
                date = crateAtUser ?: throw IllegalArgumentException("Social User date is null"),
                email = email ?: throw IllegalArgumentException("Social User email is null")
            )
        }


    /**
     * Social sign-in checks no errorStatus values. Only a null body is rejected before mapping.
     */
    override suspend fun requestUserSocialSignIn(
        providerId: String,
        token: String,
        fcmToken: String?
    ): Result<PrefManager.User.RegularUser> =
        execute(dispatchersWrapper.io) {
            // Only the provider token goes in the body. The provider id travels as a separate
            // argument to the API call.
            val body = SignSocialBody(token)

            val response = retrofitHandler.execute {
                apiRepository.api.signInWithSocial(body, providerId, "en", fcmToken)
            }.throwOnError()

            // Here a null body maps to 401, while the other null-body checks in this class use
            // 102.
            val data = response.data ?: throw with(CodedException(401)) {
                CrashlyticsLogger.log("UserSocialSignUp data response error ${response.error}")
                CrashlyticsLogger.setCustomKeyValue("requestUserSocialSignIn", "response_error_message")
                this
            }

            createSocialRegularUser(data)

        }.onFailure { throwable ->
            CrashlyticsLogger.recordExceptionWithContext(
                throwable,
                "UserSocialSignIn failed",
                mapOf("method" to "requestUserSocialSignIn")
            )
            Log.d(TAG, "requestUserSocialSignIn: ", throwable)
        }

    /// <----------------------- SIGN UP ----------------------->
    private fun createTemporaryUser(responseData: AuthResponse) =
        with(responseData) {

            // A temporary user needs only a token and an id. It carries no email or creation date,
            // unlike RegularUser.
            PrefManager.User.TempUser(
                token = this.accessToken ?: throw NoAccessTokenException("Temp User token is null"),
                userId = this.userId ?: throw NoUserIdException("Temp User id is null")
            )
        }

    /**
     * Creates an anonymous account with a fixed request body and no input from the caller.
     */
    override suspend fun requestTemporaryUserSignUp(): Result<PrefManager.User.TempUser> =
        execute(dispatchersWrapper.io) {
            val signUpTempUserBody = SignUpTempUserBody("mobile", true)

            val response = retrofitHandler.execute {
                apiRepository.api.signUpTempUser(signUpTempUserBody)
            }.throwOnError()

            val data = response.data ?: throw with(CodedException(102, "Create Temp User response is null")) {
                CrashlyticsLogger.log("TemporaryUserSignUp data response error ${response.error}")
                CrashlyticsLogger.setCustomKeyValue("requestTemporaryUserSignUp", "response_error_message")
                this
            }

            createTemporaryUser(data)

        }.onFailure { throwable ->
            CrashlyticsLogger.recordExceptionWithContext(
                throwable,
                "TemporaryUserSignUp() failed",
                mapOf("method" to "requestTemporaryUserSignUp")
            )
            Log.d(TAG, "requestTemporaryUserSignUp: ", throwable)
        }

    private fun createRegularUser(responseData: AuthResponse, email: String) =
        with(responseData) {

            PrefManager.User.RegularUser(
                token = this.accessToken ?: throw NoAccessTokenException("Auth token is null"),
                userId = this.userId ?: throw NoUserIdException("Auth id is null"),
                date = this.crateAtUser ?: throw IllegalArgumentException("Auth creation date is null"),
                email = email
            )
        }

    /**
     * The fcmToken parameter is sent in the body's tempUserToken field, alongside a fixed
     * crateFrom value of "mobile".
     */
    override suspend fun requestUserSignUp(
        email: String,
        password: String,
        fcmToken: String?
    ): Result<PrefManager.User.RegularUser> =
        execute(dispatchersWrapper.io) {
            val body = SignUpUserBody(email, password, crateFrom = "mobile", tempUserToken = fcmToken)

            val response = retrofitHandler.execute {
                apiRepository.api.signUpUser(body)
            }.throwOnError()


            val data = response.data
            // The null check comes first so the later branches can read data.errorStatus through
            // the smart cast. Any errorStatus not matched below, including an unknown one, falls
            // to else and is treated as success if the required fields are present.
            when {
                data == null -> {
                    throw with(CodedException(102, "Sign Up regular user response is null")) {
                        CrashlyticsLogger.log("UserSignUp data response error ${response.error}")
                        this
                    }
                }

                data.errorStatus == "invalid_credentials" -> {
                    throw with(CodedException(401)) {
                        CrashlyticsLogger.log("UserSignUp data response is ${data.errorStatus}")
                        this
                    }
                }

                data.errorStatus == "user_already_exists" -> {
                    // Code 26015 marks user_already_exists. Both sign-up paths use it, so callers
                    // can handle "account exists" the same way for each.
                    throw with(CodedException(26015)) {
                        CrashlyticsLogger.log("UserSignUp data response is ${data.errorStatus}")
                        this
                    }
                }


                else -> {
                    createRegularUser(data, email)
                }

            }
        }.onFailure { throwable ->
            CrashlyticsLogger.recordExceptionWithContext(
                throwable,
                "UserSignUp failed",
                mapOf("method" to "requestUserSignUp")
            )
            Log.d(TAG, "requestUserSignUp: ", throwable)
        }

    /**
     * Social sign-up has no invalid_credentials branch. Only a null body and user_already_exists
     * are rejected before mapping.
     */
    override suspend fun requestUserSocialSignUp(
        providerId: String,
        token: String,
        fcmToken: String?
    ): Result<PrefManager.User.RegularUser> =
        execute(dispatchersWrapper.io) {
            val body = SignSocialBody(token)

            val response = retrofitHandler.execute {
                apiRepository.api.signUpWithSocial(body, providerId, "en", fcmToken)
            }.throwOnError()



            val data = response.data
            when {
                data == null -> {
                    throw with(CodedException(102, "Sign Up Social response is null")) {
                        CrashlyticsLogger.log("UserSocialSignUp data response is null${response.error}")
                        CrashlyticsLogger.setCustomKeyValue("requestUserSocialSignUp", "response_error_message")
                        this
                    }
                }

                data.errorStatus == "user_already_exists" -> {
                    throw with(CodedException(26015)) {
                        CrashlyticsLogger.log("UserSocialSignUp USER EXIST")
                        CrashlyticsLogger.setCustomKeyValue(data.errorStatus, "response_error_message")
                        this
                    }
                }

                else -> {
                    createSocialRegularUser(data)
                }

            }
        }.onFailure { throwable ->
            CrashlyticsLogger.recordExceptionWithContext(
                throwable,
                "UserSocialSignUp failed",
                mapOf("method" to "requestUserSocialSignUp")
            )
            Log.d(TAG, "requestUserSocialSignUp: ", throwable)
        }

    //  Credentials Acc
    override suspend fun requestGoogleCredentials(
        studentApplicationContext: Context,
        webClientId: String
    ): Result<Credential> =
        execute(dispatchersWrapper.io) {

            // Nonce: SHA-256 of a random UUID as a lowercase hex string
            val rawNonce = UUID.randomUUID().toString()
            // The nonce is built in three steps. A random UUID string is turned into bytes,
            // SHA-256 hashes them into 32 bytes, and each byte is written as two lowercase hex
            // digits, giving 64 characters. Negative bytes format unsigned, for example -1 gives
            // "ff" and 10 gives "0a". Only the hashed value is sent; rawNonce is not kept.
            val nonceBytes = rawNonce.toByteArray()
            val digest = MessageDigest.getInstance("SHA-256").digest(nonceBytes)
            val hashedNonce = digest.joinToString("") { "%02x".format(it) }

            val signInWithGoogleOption: GetSignInWithGoogleOption =
                GetSignInWithGoogleOption
                    .Builder(webClientId)
                    .setNonce(hashedNonce)
                    .build()

            // The request holds a single option, so Sign in with Google is the only credential
            // type offered.
            val request: GetCredentialRequest = GetCredentialRequest.Builder()
                .addCredentialOption(signInWithGoogleOption)
                .build()


            // getCredential suspends until the user picks an account or the flow ends.
            // Cancellation or having no credentials is thrown as an exception, which becomes the
            // failed Result.
            val result = credentialManager.getCredential(
                context = studentApplicationContext,
                request = request
            )

            // The raw Credential is returned unparsed. Callers must extract the Google ID token
            // themselves.
            result.credential


        }.onFailure { throwable ->
            CrashlyticsLogger.log("GoogleCredentials error ${throwable.message}")
            CrashlyticsLogger.recordExceptionWithContext(
                throwable,
                "GoogleCredentials failed",
                mapOf("method" to "requestGoogleCredentials")
            )
            Log.d(TAG, "requestGoogleCredentials: ", throwable)
        }

    /// <----------------------- SIGN OUT ----------------------->
    override suspend fun signOutUser() {
        // This must run first because it reads the stored user and FCM token before USER is
        // removed below. Its Result is ignored, so sign-out continues even if the server-side
        // removal fails.
        deleteUserToken()
        imageCacheManager.clearFullCache()
        prefManager.preferences.edit {
            // Putting null removes the USER key. The core-ktx edit block applies the change
            // without committing synchronously.
            putString("USER", null)
        }

        Log.e("PrefManager", "User Log Out")
        try {
            // Credential clearing runs last and is fully caught, so signOutUser never throws from
            // this step. The local data above is already cleared whatever happens here.
            val clearRequest = ClearCredentialStateRequest()
            credentialManager.clearCredentialState(request = clearRequest)
        } catch (e: ClearCredentialException) {
            // The cause is wrapped in IllegalStateException before reporting, so Crashlytics
            // groups it under that type with the original as its cause.
            CrashlyticsLogger.recordExceptionWithContext(
                IllegalStateException(e),
                "ClearCredentialStateAsync no provider dependencies found",
                mapOf("method" to "signOutUser")
            )
            Log.d(TAG, "ClearCredentialStateAsync no provider dependencies found")
        } catch (e: Exception) {
            CrashlyticsLogger.recordExceptionWithContext(
                IllegalStateException(e),
                "Exception while clear user credentials",
                mapOf("method" to "signOutUser")
            )
            Log.d(TAG, "Exception while clear user credentials")
        }
    }

    override suspend fun deleteUserToken(): Result<Unit> =
        execute(dispatchersWrapper.io) {
            // A stored user is required for the auth header and the user id. Without one the
            // method fails with UnauthorizedException before any network call.
            val user = prefManager.user
                ?: throw UnauthorizedException("Unable to deleteUserToken")

            // The FCM token must already be saved under USER_FCM_TOKEN. A missing token fails
            // here, before Firebase or the backend is called.
            val fcmToken = prefManager.preferences.getString("USER_FCM_TOKEN", null)
                ?: throw IllegalArgumentException("FCM error")

            Log.d(TAG, "Delete user fcm token user: ${user.userId}")

            val response = retrofitHandler.execute {
                // The auth header uses the "Token <accessToken>" scheme, for example "Token
                // abc123".
                val bearerToken = String.format("Token %s", user.token)

                // The Firebase token is deleted and awaited before the backend call. If the
                // deletion throws, deleteUserDevice is never called. The token read from
                // preferences earlier is still the one sent to the server.
                val task = FirebaseMessaging.getInstance().deleteToken()
                // Wait for the asynchronous task to complete
                task.await()

                apiRepository.api.deleteUserDevice(
                    bearerToken,
                    user.userId,
                    "en",
                    fcmToken
                )
            }.throwOnError()


            // A non-null body counts as success and the method yields Unit. The data itself is
            // never read.
            if (response.data == null) {
                throw with(CodedException(102, "Sign Up regular user response is null")) {
                    CrashlyticsLogger.log("Delete User Token data response error ${response.error}")
                    this
                }
            }

        }.onFailure { throwable ->
            CrashlyticsLogger.recordExceptionWithContext(
                throwable,
                "deleteUserToken failed",
                mapOf("method" to "deleteUserToken")
            )
            Log.d(TAG, "deleteUserToken: ", throwable)
        }

    private companion object {
        /**
         * Tag for the debug logs in this class. The sign-out message uses its own tag instead.
         */
        const val TAG = "AuthDataManager"
    }

}
