/*
 * Backs the profile, settings and workspace-list screens by merging preference flows and workspace
 * data into StateFlows, each shared on the default dispatcher while collected and kept alive 5
 * seconds after the last collector leaves. User actions run through two paths: WorkManager jobs
 * (language download, workspace resync) whose progress is mirrored into mutable flows, and
 * notification toggles that are saved to SharedPreferences and then uploaded as a debounced
 * settings call. Account deletion and sign-out go straight to their data managers inside
 * viewModelScope.
 */
package io.syvino.scouting.ui.viewModels

import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.data.static_data.Language
import io.syvino.scouting.data.static_data.RoleEnum
import io.syvino.scouting.data.static_data.UnitEnum
import io.syvino.scouting.datamanager.AuthDataManager
import io.syvino.scouting.datamanager.FieldDataManger
import io.syvino.scouting.datamanager.UserSettingsDataManager
import io.syvino.scouting.datamanager.WorkspaceDataManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.network.models.SettingV1
import io.syvino.scouting.network.models.UserSettingsBody
import io.syvino.scouting.ui.viewModels.states.DeleteAccountState
import io.syvino.scouting.ui.viewModels.states.SettingsScreenState
import io.syvino.scouting.ui.viewModels.states.SettingsScreenTranslations
import io.syvino.scouting.ui.viewModels.states.SwitchWorkspaceWorkerResult
import io.syvino.scouting.ui.viewModels.states.WorkspaceListViewState
import io.syvino.scouting.ui.viewModels.states.profile.NotificationSwitchState
import io.syvino.scouting.ui.viewModels.states.profile.ProfileScreenState
import io.syvino.scouting.ui.viewModels.states.profile.WorkspaceState
import io.syvino.scouting.utils.DispatchersWrapper
import io.syvino.scouting.utils.UtilsLimit
import io.syvino.scouting.workers.LoadLanguageWorker
import io.syvino.scouting.workers.ReSyncDataWorker
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class ProfileViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dispatchersWrapper: DispatchersWrapper,
    val prefManager: PrefManager,
    val localizationManager: LocalizationManager,
    private val workspaceDataManager: WorkspaceDataManager,
    private val authDataManager: AuthDataManager,
    private val userSettingsManager: UserSettingsDataManager,
    private val fieldDataManger: FieldDataManger,
) : ViewModel() {


    /**
     * Null until resyncWorkspaceData runs; after that it holds Loading and then whatever the
     * WorkManager observer reports for the latest request.
     */
    private val workerResultFlow = MutableStateFlow<SwitchWorkspaceWorkerResult?>(null)
    val workerResult = workerResultFlow.asStateFlow()

    /**
     * Holds the last toggled switch and acts as the source for the debounced upload; the same
     * MutableStateFlow instance is exposed as settingUpdates.
     */
    private val settingUpdateFlow = MutableStateFlow<SettingUpdate?>(null)
    val settingUpdates = settingUpdateFlow

    /**
     * Null until deleteUserAccount is called, then Loading followed by Success or Failure.
     */
    private val deleteAccountFlow = MutableStateFlow<DeleteAccountState?>(null)
    val deleteAccountState = deleteAccountFlow.asStateFlow()

    /**
     * Rebuilt whenever the user or the selected workspace id changes; the workspace lookup and
     * limitation query run on the default dispatcher from the stateIn scope.
     */
    val profileScreenState: StateFlow<ProfileScreenState> = combine(
        prefManager.userFlow,
        prefManager.selectedWorkspaceFlow,
    ) { user: PrefManager.User?, selectedWorkspaceId ->
        val workspaceEntity = workspaceDataManager.getWorkspaceById(selectedWorkspaceId)
        val userStatus = PrefManager.toUserStatus(user)
        // The limitation stage is resolved only when the transaction returns a non-null value;
        // otherwise limits falls back to "unknown" below.
        val limitationStage =  workspaceDataManager.runInTransaction()
            ?.let {
         UtilsLimit.resolveLimitationStage(it)
            .also { Log.d("TAG", ": limitationStage${it.name}") }
        }
        // Only a RegularUser contributes an email; every other user kind yields null for
        // userEmail.
        val userName = when(user) {
            is PrefManager.User.RegularUser -> user.email
            else -> null
        }

        // If no workspace entity matches the selected id, the state stays Loading instead of
        // emitting a partial Success.
        if (workspaceEntity != null) {
            // A title of null is replaced by the translated "my fields" subtitle, and limits is
            // lowercased, so a stage value "FREE" would appear as "free".
            val workspaceState = WorkspaceState(
                uuidWorkspace = workspaceEntity.workspaceId,
                workspaceName = workspaceEntity.title
                    ?: localizationManager.translate("fields.subtitle.my_fields"),
                workspaceRole = localizationManager.translate(
                    when (RoleEnum.entries.firstOrNull { it.name == workspaceEntity.role?.uppercase(Locale.ROOT) }) {
                        // The role is uppercased with Locale.ROOT before it is matched against
                        // enum names, so "admin" becomes ADMIN and then the key "profile.admin".
                        RoleEnum.VIEWER -> "profile.viewer"
                        RoleEnum.ADMIN -> "profile.admin"
                        RoleEnum.OWNER -> "profile.owner"
                        RoleEnum.EDITOR -> "profile.editor"
                        // A role that matches no enum is passed to translate as its raw text, and
                        // a null role is passed as an empty string.
                        null -> workspaceEntity.role.orEmpty()
                    }
                ),
                workspaceImage = workspaceEntity.iconWorkspace,
                workspaceCol = workspaceEntity.colorWorkspace,
                isSelected = false,
                isYieldAccess = workspaceEntity.hasYieldAccess,
                workspaceEntity.isDealer,
                currentLanguage = prefManager.selectedLanguageId,
                0L,
                userId = user?.userId,
                userEmail = userName,
                limits = limitationStage?.value?.lowercase() ?: "unknown"
            )
            ProfileScreenState.Success(
                userStatus = userStatus,
                workspaceState = workspaceState,
            )
        } else {
            ProfileScreenState.Loading
        }
    }.stateIn(
        scope = viewModelScope + dispatchersWrapper.default,
        started = SharingStarted.WhileSubscribed(5_000L),
        initialValue = ProfileScreenState.Loading,
    )


    /**
     * Rebuilt on any change to language, unit, active workspace or selected workspace, and every
     * label is translated again on each emission.
     */
    val settingsScreenState: StateFlow<SettingsScreenState> = combine(
        prefManager.selectedLanguageFlow,
        prefManager.selectedUnitFlow,
        workspaceDataManager.observeActiveWorkspace(),
        prefManager.selectedWorkspaceFlow,
    ) { selectedLanguageId: String, selectedUnitType: String, activeWorkspaceId: String?,
        selectedWorkspaceId: String ->
        val languageStringList = Language.entries.map { it.code }
        // Translated unit labels, kept in UnitEnum declaration order so their positions line up
        // with the enum entries.
        val units = UnitEnum.entries.map {
            localizationManager.translate(
                UnitEnum.toUnitLabelKey(
                    it
                )
            )
        }

        // Positional arguments after the translations: the available language codes, the unit
        // labels and the active workspace id, which can be null.
        SettingsScreenState.Success(
            SettingsScreenTranslations(
                titleBack = localizationManager.translate("ui.back"),
                titleSettings = localizationManager.translate("profile.settings"),
                unitSystemTitle = localizationManager.translate("settings.unit_system.title"),
                languageTitle = localizationManager.translate("settings.language"),
                languageNameTitle = Locale(selectedLanguageId)
                    .getDisplayName(Locale(selectedLanguageId))
                    .replaceFirstChar {
                        // The language name is shown in its own language and then capitalised with
                        // that locale, for example "fr" gives "français" and then "Français".
                        if (it.isLowerCase()) it.titlecase(Locale(selectedLanguageId))
                        else it.toString()
                    },
                unitNameTitle = localizationManager.translate(
                    UnitEnum.toUnitLabelKey(UnitEnum.valueOf(selectedUnitType))
                ).replaceFirstChar {
                    // The stored unit must equal a UnitEnum constant name exactly, or valueOf
                    // throws; the label is capitalised with the selected language's locale.
                    if (it.isLowerCase()) it.titlecase(Locale(selectedLanguageId))
                    else it.toString()
                },
                notificationTitle = localizationManager.translate("settings.recommendations.switcher"),
                vegetationIndexUpdateTitle = localizationManager.translate("settings.vegetation_index.switcher"),
                recommendationTitle = localizationManager.translate("settings.recommendations.switcher"),
                newFeatureTitle = localizationManager.translate("settings.new_features.switcher"),
                offlineMapTitle = localizationManager.translate("settings.offline_maps.title"),
                mapAroundTitle = localizationManager.translate("settings.maps_around"),
                loader = localizationManager.translate("warning.updating_data"),
            ),
            languageStringList,
            units,
            activeWorkspaceId
        )
    }
        .stateIn(
            scope = viewModelScope + dispatchersWrapper.default,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = SettingsScreenState.Loading,
        )
    /**
     * True from the moment a download is enqueued until its work reaches SUCCEEDED or FAILED.
     */
    private val languageDownloadingFlow = MutableStateFlow(false)
    val languageDownloading = languageDownloadingFlow
    private var languageDownloadJob: Job? = null

    /**
     * The unique name with REPLACE means a new request cancels any pending or running download,
     * and the previous tracking job is cancelled so only one collector updates the flag.
     */
    fun enqueueLanguageDownload(langCode: String) {
        languageDownloadingFlow.value = true
        val request = LoadLanguageWorker.buildRequest(langCode)
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "DownloadLangWork",
                ExistingWorkPolicy.REPLACE,
                request
            )
        // Track worker state, when success/failure, set downloading = false
        languageDownloadJob?.cancel()
        // Only the first WorkInfo under the unique name is watched, and only the SUCCEEDED and
        // FAILED states clear the downloading flag.
        languageDownloadJob = WorkManager.getInstance(context)
            .getWorkInfosForUniqueWorkFlow("DownloadLangWork")
            .map { it.firstOrNull() }
            .map { it?.state }
            .onEach { state ->
                if (state == WorkInfo.State.SUCCEEDED || state == WorkInfo.State.FAILED) {
                    languageDownloadingFlow.value = false
                }
            }
            .launchIn(viewModelScope)
    }
    /**
     * Null workspace entries are dropped and isSelected compares ids; every remaining workspace
     * must have a non-null role, or the !! throws inside the combine.
     */
    val workspaceListState: StateFlow<WorkspaceListViewState> = combine(
        prefManager.selectedWorkspaceFlow,
        workspaceDataManager.observeWorkspaces(),
    ) { selectedWorkspaceId, workspaces ->
        WorkspaceListViewState(workspaces.filterNotNull().map {
            WorkspaceState(
                uuidWorkspace = it.workspaceId,
                workspaceName = it.title
                    ?: localizationManager.translate("fields.subtitle.my_fields"),
                workspaceRole = it.role!!,
                workspaceImage = it.iconWorkspace,
                workspaceCol = it.colorWorkspace,
                isSelected = selectedWorkspaceId == it.workspaceId,
            )
        }.toMutableList())
    }
        .stateIn(
            scope = viewModelScope + dispatchersWrapper.default,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = WorkspaceListViewState(mutableListOf()),
        )

    /**
     * Compose state for the three toggles, starting from NotificationSwitchState defaults rather
     * than from the stored preferences.
     */
    val notificationSwitchState = mutableStateOf(NotificationSwitchState())

    /**
     * The known keys "new_features", "recommendations" and "ndvi" are saved under the same
     * preference key and copied into the state; any other key leaves the state unchanged but still
     * schedules an upload.
     */
    fun updateNotificationSwitch(key: String, value: Boolean) {
        notificationSwitchState.value = when (key) {
            "new_features" -> {
                prefManager.preferences.edit().putBoolean("new_features", value).apply()
                notificationSwitchState.value.copy(newFeatures = value)
            }
            "recommendations" -> {
                prefManager.preferences.edit().putBoolean("recommendations", value).apply()
                notificationSwitchState.value.copy(recommendations = value)
            }
            "ndvi" -> {
                prefManager.preferences.edit().putBoolean("ndvi", value).apply()
                notificationSwitchState.value.copy(ndvi = value)
            }
            else -> notificationSwitchState.value
        }
        // MutableStateFlow drops a value equal to the current one, so toggling the same key to the
        // same value again emits nothing new.
        settingUpdateFlow.value = SettingUpdate(key, value)
        // Each call restarts the collector, which receives the current value at once and uploads
        // only after 800 ms without a newer one; three toggles within 800 ms therefore cause one
        // upload.
        debounceJob?.cancel()
        debounceJob = viewModelScope.launch {
            settingUpdates.filterNotNull()
                .debounce(800)
                .collect {
                    updateUserSettings()
                }
        }

    }

    private var debounceJob: Job? = null
    private var resyncJob: Job? = null


    /**
     * Reads the preferences on the IO dispatcher at send time, so the upload reflects every toggle
     * saved before it runs, not only the one that started it.
     */
    fun updateUserSettings() {
        viewModelScope.launch {
            withContext(dispatchersWrapper.io) {
                val settings = ArrayList<SettingV1>()
                settings.add(
                    SettingV1(
                        "units",
                        prefManager.selectedUnit.lowercase()
                    )
                )

                // Switches that are enabled are listed in a fixed order, and missing keys count as
                // false; for example, ndvi and recommendations on gives ["ndvi",
                // "recommendations"].
                val notifications = mutableListOf<String>()
                listOf("ndvi", "new_features", "recommendations").forEach {
                    if (prefManager.preferences.getBoolean(it, false)) {
                        notifications.add(it)
                    }
                }
                settings.add(
                    SettingV1(
                        "notifications",
                        notifications
                    )
                )
                userSettingsManager.updateUserSettings(UserSettingsBody(settings))
            }
        }
    }


    /**
     * Returns the data manager's Result unchanged, and deleteUserAccount maps it onto
     * deleteAccountFlow.
     */
    suspend fun deleteUser(): Result<Unit> {
        return userSettingsManager.deleteUserSettings()
    }

    data class SettingUpdate(
        val key: String,
        val value: Boolean
    )

    fun deleteUserAccount() {
        viewModelScope.launch {
            // Loading is set on the main dispatcher before the IO work starts, so the UI can react
            // at once.
            deleteAccountFlow.value = DeleteAccountState.Loading
            withContext(dispatchersWrapper.io) {
                deleteUser()
                    .onSuccess {
                        deleteAccountFlow.value = DeleteAccountState.Success
                    }
                    .onFailure {
                        // A null exception message becomes the literal text "null" through
                        // toString.
                        deleteAccountFlow.value =
                            DeleteAccountState.Failure(it.message.toString())
                    }
            }
        }
    }

    /**
     * Runs without returning anything; the call is not awaited and its outcome is not reported
     * back through this ViewModel.
     */
    fun signOutUser() {
        viewModelScope.launch {
            authDataManager.signOutUser()
        }
    }


    /**
     * The workspace id travels to the worker as input data under "WORKSPACE_UUID_KEY", and the
     * empty Constraints set places no conditions on when it runs.
     */
    fun resyncWorkspaceData(workspaceUUID: String) {
        val resyncData = workDataOf("WORKSPACE_UUID_KEY" to workspaceUUID)
        val constraints: Constraints = Constraints.Builder()
            .build()
        val oneTimeResyncDataWorker =
            OneTimeWorkRequestBuilder<ReSyncDataWorker>()
                .addTag("OneTimeReSyncDataWorkerRequest")
                .setConstraints(constraints)
                .setInputData(resyncData)
                .build()
        // The old observer job is cancelled and Loading is published before enqueueing; REPLACE
        // also cancels any earlier resync with the same unique name.
        resyncJob?.cancel()
        workerResultFlow.value = SwitchWorkspaceWorkerResult.Loading
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "OneTimeReSyncDataWorkerRequest",
                ExistingWorkPolicy.REPLACE,
                oneTimeResyncDataWorker
            )
        // callbackFlow turns the LiveData observer into a flow; observeForever is called on the
        // main thread because viewModelScope runs on the main dispatcher.
        resyncJob = viewModelScope.launch {
            callbackFlow<SwitchWorkspaceWorkerResult> {
                val workInfoLiveData =
                    WorkManager.getInstance(context)
                        .getWorkInfoByIdLiveData(oneTimeResyncDataWorker.id)
                val observer = SwitchWorkspaceObserver(this)
                workInfoLiveData
                    .observeForever(observer)
                // The observer is removed when resyncJob is cancelled by the next resync or when
                // viewModelScope is cleared, which stops a LiveData observer from leaking.
                awaitClose { workInfoLiveData.removeObserver(observer) }
            }.collect {
                // Each result the observer sends is copied into workerResultFlow for the UI.
                workerResultFlow.value = it
            }
        }
    }
}
