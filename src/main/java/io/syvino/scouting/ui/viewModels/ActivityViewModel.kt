/*
 * Keeps GrowthBook's user attributes in sync with the signed-in user's status and data, and turns
 * the FORCE_UPDATE flag into a Boolean state plus one-shot dialog events. A new authorized status
 * rebuilds the attributes, refreshes the GrowthBook cache, waits one second and then reads the
 * flag. The init collector consumes that chain for the life of viewModelScope. The view model also
 * works out which sign-in mode to show from the user status and a preload preference, and rebuilds
 * the tab labels when language or unit changes. It handles account-deletion deep links as well.
 */
package io.syvino.scouting.ui.viewModels

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.sdk.growthbook.model.GBValue
import com.sdk.growthbook.model.toGbNumber
import com.sdk.growthbook.model.toGbString
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.syvino.scouting.base.BaseViewModel
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.AuthDataManager
import io.syvino.scouting.datamanager.FieldDataManger
import io.syvino.scouting.datamanager.SyncDataManager
import io.syvino.scouting.datamanager.UserSettingsDataManager
import io.syvino.scouting.datamanager.WorkspaceDataManager
import io.syvino.scouting.managers.GrowthBookManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.managers.NetworkManager
import io.syvino.scouting.ui.viewModels.states.MainScreenTranslationsState
import io.syvino.scouting.utils.DispatchersWrapper
import io.syvino.scouting.utils.Utils
import io.syvino.scouting.utils.UtilsLimit
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@HiltViewModel
class ActivityViewModel @Inject constructor(
    val localizationManager: LocalizationManager,
    private val prefManager: PrefManager,
    private val dispatchersWrapper: DispatchersWrapper,
    private val growthBookManager: GrowthBookManager,
    private val fieldDataManager: FieldDataManger,
    private val userSettingsDataManager: UserSettingsDataManager,
    private val workspaceDataManage: WorkspaceDataManager,
    val networkManager: NetworkManager,
    private val authDataManager: AuthDataManager,
    private val syncManager: SyncDataManager,
    @ApplicationContext @JvmField val context: Context
) : BaseViewModel() {

    /**
     * With replay 0 an event sent while nothing collects is lost. The one-slot buffer with
     * DROP_OLDEST means emit never suspends and a slow collector gets only the latest event.
     */
    private val _forceUpdateEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val forceUpdateEvents: SharedFlow<Unit> = _forceUpdateEvents.asSharedFlow()

    /**
     * Holds the last flag value from either the automatic chain or
     * triggerForceUpdateCheckAndShowDialog, whichever wrote most recently.
     */
    private val _forceUpdateEnabled = MutableStateFlow(false)
    val forceUpdateEnabled: StateFlow<Boolean> = _forceUpdateEnabled.asStateFlow()

    val forceUpdateFeature = growthBookManager.observeFeature("FORCE_UPDATE", false)
    val networkFlow = networkManager.observeNetwork()

    /**
     * Read only as a snapshot inside authMode, so a change here shows up only when the user status
     * emits again. handleDeleteConfirmDeepLink sets it before calling signOutUser.
     */
    private val deleteConfirmed = MutableStateFlow(false)

    // Pushes the user's attributes to GrowthBook whenever an authorized user status arrives
    private val updateAttributesFlow = prefManager.getUserStatusFlow()
        .filter { it != PrefManager.UserStatus.UNAUTHORIZED }
        .mapLatest<PrefManager.UserStatus?, Unit> {
            // mapLatest cancels an unfinished attribute push when a newer authorized status
            // arrives, so only the newest status reaches setAttributes.
            val attrs = mutableMapOf<String, GBValue>(
                "platform" to "android".toGbString(),
                "language" to prefManager.selectedLanguageId.toGbString(),
                "app_version" to "8.0.0".toGbString()
            )

            // user_id is added only when a stored user exists, and country only when a country
            // code is found. Otherwise those keys are left out rather than sent empty.
            prefManager.user?.let { attrs["user_id"] = it.userId.toGbNumber() }
            with(Utils) { context.getCountryCode() }?.let { attrs["country"] = it.toGbString() }

            val fieldsPerWorkspace = fieldDataManager.getRowCount()
            val totalHa = fieldDataManager.getFieldTotalArea()
            val transaction = workspaceDataManage.runInTransaction()
            // subscription_type is sent only when the transaction result is non-null, and it is
            // lowercased first, so a stage value "ABC" is sent as "abc".
            val limitResolution = transaction?.let { UtilsLimit.resolveLimitationStage(it) }

            attrs["fields_ha"] = totalHa.toGbNumber()
            attrs["fields_count"] = fieldsPerWorkspace.toGbNumber()

            if (limitResolution != null) {
                attrs["subscription_type"] = limitResolution.value.lowercase().toGbString()
            }

            Log.d("ActivityViewModel", "updateAttributes: attributes sent to GrowthBook: $attrs")
            // Attributes are set before refreshCache so that the refreshed cache is evaluated for
            // the new attributes.
            growthBookManager.sdk.apply {
                setAttributes(attrs)
                refreshCache()
                Log.d("TAG_GB", "refreshCache: GrowthBook cache refreshed.")
            }
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000), replay = 0)

    /**
     * Each finished attribute push starts a one-second wait before FORCE_UPDATE is read.
     * transformLatest drops a pending wait when another push finishes. distinctUntilChanged stops
     * a repeated true from raising a second dialog. flowOn moves this work and the upstream
     * attribute work onto the io dispatcher.
     */
    private val forceUpdateFeatureFlow: SharedFlow<Boolean> = updateAttributesFlow
        .transformLatest {
            emitAll(flow {
                delay(1000)
                emit(growthBookManager.sdk.feature("FORCE_UPDATE").on)
            })
        }
        .distinctUntilChanged()
        .flowOn(dispatchersWrapper.io)
        .shareIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            replay = 1
        )

    /**
     * This collector keeps a subscriber on forceUpdateFeatureFlow, so the WhileSubscribed(5000)
     * timeout never stops the chain while viewModelScope lives. The state is written before the
     * check, so false is also recorded.
     */
    init {
        viewModelScope.launch {
            forceUpdateFeatureFlow.collectLatest {
                _forceUpdateEnabled.value = it
                if (!it) {
                    Log.d("ActivityViewModel", "Force update disabled — no dialog.")
                    return@collectLatest
                }
                _forceUpdateEvents.emit(Unit)
                Log.d("ActivityViewModel", "Force update enabled — emitting dialog event.")
            }
        }
    }

    /**
     * Example: UNAUTHORIZED with DATA_PRELOAD true gives SIGN_IN, or SIGN_UP if deletion was
     * confirmed. Any other status, or DATA_PRELOAD false, gives null. The value is null until the
     * first status arrives.
     */
    val authMode: StateFlow<AuthViewModel.SignFragmentMode?> = prefManager.getUserStatusFlow()
        .map { status ->
            val isGlobalAuth = status == PrefManager.UserStatus.UNAUTHORIZED
            val isConfirmed = deleteConfirmed.value // Capture current value

            val dataPreload = prefManager.preferences.getBoolean("DATA_PRELOAD", false)
            Log.d("ActivityViewModel", "Is global auth: $isGlobalAuth | $dataPreload | $isConfirmed")
            when {
                isGlobalAuth && dataPreload -> {
                    if (isConfirmed) AuthViewModel.SignFragmentMode.SIGN_UP
                    else AuthViewModel.SignFragmentMode.SIGN_IN
                }

                else -> null
            }
        }
        .stateIn(
            viewModelScope + dispatchersWrapper.default,
            SharingStarted.WhileSubscribed(5000),
            null
        )

    /**
     * The language and unit values are ignored. They only trigger retranslation of the four
     * navigation labels, and the result is null until both flows have emitted.
     */
    val translations: StateFlow<MainScreenTranslationsState?> = combine(
        prefManager.selectedLanguageFlow,
        prefManager.selectedUnitFlow
    ) { _, _ ->
        MainScreenTranslationsState(
            localizationManager.translate("navigation.map"),
            localizationManager.translate("navigation.fields"),
            localizationManager.translate("navigation.notes"),
            localizationManager.translate("navigation.profile")
        )
    }.stateIn(
        viewModelScope + dispatchersWrapper.default,
        SharingStarted.WhileSubscribed(5000),
        null
    )

    private suspend fun confirmDeleteUser(uuid: String): Result<Unit> =
        userSettingsDataManager.confirmUserDeletion(uuid)

    /**
     * A path such as "/l/delete/abc" matches and uses its last segment "abc" as the uuid.
     * Non-matching paths and failed confirmations change nothing.
     */
    fun handleDeleteConfirmDeepLink(uri: Uri) {
        val isMatch = uri.path?.matches(Regex("^/l/delete/.*")) ?: false

        if (isMatch) {
            val uuid = uri.lastPathSegment ?: return
            viewModelScope.launch(dispatchersWrapper.io) {
                val result = confirmDeleteUser(uuid)
                if (result.isSuccess) {
                    deleteConfirmed.value = true
                    authDataManager.signOutUser()
                }
            }
        }
    }

    /**
     * Unlike the automatic chain, this path has no distinctUntilChanged. Every manual call that
     * finds the flag on emits a dialog event, even if the flag was already on.
     */
    fun triggerForceUpdateCheckAndShowDialog() {
        Log.d("ActivityViewModel", "Manual force update check triggered.")
        viewModelScope.launch(dispatchersWrapper.io) {
            growthBookManager.sdk.apply {
                refreshCache()
                Log.d("TAG_GB", "refreshCache: GrowthBook cache refreshed.")
            }
            delay(1000)
            val enabled = growthBookManager.sdk.feature("FORCE_UPDATE").on
            _forceUpdateEnabled.emit(enabled)

            if (!enabled) {
                Log.d("ActivityViewModel", "Manual check: force update disabled, no dialog emitted.")
                return@launch
            }

            _forceUpdateEvents.emit(Unit)
            Log.d("ActivityViewModel", "Manual check: force update enabled, emitted dialog event.")
        }
    }

    companion object
}
