/*
 * Backs the sign-in/sign-up screen by mirroring the unique WorkManager job "AuthorizationWork"
 * into a nullable worker state. It combines that state with the fragment mode and navigation mode
 * into one screen state. enqueueAuthorization starts the job, and the init block observes the same
 * job name, so the screen reflects whichever run is current. Translations are resolved once at
 * construction, and only the title is swapped when the fragment mode changes.
 */
package io.syvino.scouting.ui.viewModels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.syvino.scouting.R
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.AuthDataManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.ui.viewModels.states.AuthWorkerState
import io.syvino.scouting.ui.viewModels.states.auth.AuthScreenState
import io.syvino.scouting.ui.viewModels.states.auth.AuthTranslations
import io.syvino.scouting.utils.DispatchersWrapper
import io.syvino.scouting.workers.AuthorizationWorker
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@HiltViewModel
class AuthViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    val prefManager: PrefManager,
    private val localizationManager: LocalizationManager,
    private val dispatchersWrapper: DispatchersWrapper,
    private val authDataManager: AuthDataManager
) : ViewModel() {
    /**
     * Null means there is no job, or the job is in a state the init mapping does not handle, such
     * as enqueued or blocked.
     */
    private val authWorkerFlow: MutableStateFlow<AuthWorkerState?> = MutableStateFlow(value = null)
    val authWorkerState = authWorkerFlow.asStateFlow()

    enum class SignFragmentMode {
        SIGN_IN, SIGN_UP
    }
    /**
     * Starts at SIGN_IN and feeds both translationsStateFlow and screenState, so switching it
     * updates the title and the screen state together.
     */
    val signFragmentModeFlow = MutableStateFlow(SignFragmentMode.SIGN_IN)

    init {
        val workManagerInstance = WorkManager.getInstance(context)
        // Clears eligible finished work records before observing, so a result left by an earlier
        // run is less likely to be emitted as the current state.
        workManagerInstance.pruneWork()
        val jobFlow = workManagerInstance.getWorkInfosForUniqueWorkFlow("AuthorizationWork")
        viewModelScope.launch {
            jobFlow.collectLatest {
                // An empty list yields a null job, which the else branch below turns into a null
                // state.
                val job = it.firstOrNull()
                // ENQUEUED and BLOCKED also fall through to else, so the screen shows no loading
                // until the worker actually runs.
                val newState = when (job?.state) {
                    WorkInfo.State.RUNNING -> {
                        AuthWorkerState.AuthLoading
                    }
                    WorkInfo.State.SUCCEEDED -> {
                        AuthWorkerState.Authorized
                    }
                    WorkInfo.State.FAILED -> {
                        // A failed run must put this key in its output data; if it is missing, the
                        // exception is thrown out of the collecting coroutine.
                        val errorMsg = job.outputData.getString("ERROR_MESSAGE")
                            ?: throw IllegalArgumentException("Auth failure. Error argument can not be null")
                        AuthWorkerState.AuthError(errorMsg)
                    }
                    WorkInfo.State.CANCELLED -> {
                        // A cancelled run gets a fixed code prefixed to the localized unauthorized
                        // text, e.g. "Code:26014. " followed by that string.
                        AuthWorkerState.AuthError(String.format("Code:%d. %s", 26014, context.getString(R.string.unauthorized)))
                    }
                    else -> null
                }
                // Because collectLatest cancels the handling of an older emission when a new one
                // arrives, only the newest job state is written here.
                authWorkerFlow.value = newState
            }
        }
    }

    enum class SignNavigationMode {
        GLOBAL, LOCAL
    }
    /**
     * Starts at LOCAL and is set from outside, since the flow is public and mutable.
     */
    val signNavigationModeFlow = MutableStateFlow(SignNavigationMode.LOCAL)

    /**
     * These strings are looked up once, when the view model is constructed; later flows only copy
     * this object.
     */
    private val translationsState = localizationManager.run {
        AuthTranslations(
            title = translate("signin.welcome"),
            emailHint = translate("signup.email.field"),
            emailEmptyError = translate("signup.invalid_email.warning"),
            emailInvalidError = translate("warning.sign.email.invalid"),
            passHint = translate("change_email.password.field"),
            passShortError = translate("warning.sign.password.restrictions_6_caracters"),
            passEmptyError = translate("warning.sign.password.blank"),
            passDigitError = translate("warning.sign.password.restrictions_letters_and_numbers"),
            passLetterError = translate("warning.sign.password.restrictions_letters_and_numbers"),
            termTitle = translate("signup.terms_of_use"),
            termLink = translate("profile.terms_of_use.link"),
            termLinkUrl = translate("auth.terms.url"),
            policyTitle = translate("signup.privacy_policy"),
            policyLink = translate("profile.privacy_policy.link"),
            policyLinkUrl = translate("auth.termsofuse.url"),
            createAccountLabel = translate("signup.create_account.button"),
            signInLabel = translate("signup.sign_in.button"),
            signUpLabel = translate("signin.sign_up.button"),
            continueTitle = translate("signup_signin.continue_with"),
            forgotPassTitle = translate("forgotpassword.forgot_password.title"),
            termsPolicyError = translate("signup.terms_and_privacy.warning"),
        )
    }

    /**
     * Only the title differs per mode. The initial value is the base object, whose title already
     * uses the sign-in key, and upstream sharing stops five seconds after the last subscriber
     * leaves.
     */
    val translationsStateFlow = signFragmentModeFlow.map {
        when (it) {
            SignFragmentMode.SIGN_IN -> {
                translationsState.copy(
                    title = localizationManager.translate("signin.welcome")
                )
            }
            SignFragmentMode.SIGN_UP -> {
                translationsState.copy(
                    title = localizationManager.translate("signup.welcome")
                )
            }
        }
    }.stateIn(viewModelScope + dispatchersWrapper.default, SharingStarted.WhileSubscribed(5000), translationsState)

    /**
     * Emits a new state whenever any of the three flows changes; the initial value matches their
     * starting values.
     */
    val screenState = combine(signFragmentModeFlow, signNavigationModeFlow, authWorkerFlow) { fragmentMode, navigationMode, workerState ->
        AuthScreenState(fragmentMode, navigationMode, workerState)
    }
        .stateIn(viewModelScope + dispatchersWrapper.default, SharingStarted.WhileSubscribed(5000), AuthScreenState(SignFragmentMode.SIGN_IN, SignNavigationMode.LOCAL, null))

    /**
     * Delegates directly to the data manager with the caller's context and account name.
     */
    suspend fun requestGoogleCredentials(context: Context, accountName: String) =
        authDataManager.requestGoogleCredentials(context, accountName)

    /**
     * Reuses the name observed in init, so this run drives authWorkerState. With KEEP, a request
     * is ignored while an unfinished job with that name exists; the mode is always SIGN_UP_TEMP.
     */
    fun enqueueAuthorization() {
        val jobRequest = AuthorizationWorker.buildRequest(AuthorizationWorker.AuthorizationMode.SIGN_UP_TEMP)
        WorkManager.getInstance(context)
            .enqueueUniqueWork("AuthorizationWork", ExistingWorkPolicy.KEEP, jobRequest)
    }
}
