/*
 * Keeps the user session, workspace, filter, map and display selections in an encrypted
 * preferences file and reads backend hosts from a separate plain file. Values come as direct
 * getters and as flows: one shared listener flow carries every changed key, and each per-key flow
 * first emits its own key on subscription so the current value arrives at once, then keeps only
 * that key and maps it to the stored value. Writes go through edit blocks, some committed
 * synchronously, and reach subscribers through the same listener. The user is stored as JSON and
 * rebuilt as a temporary or regular user on each read.
 */
package io.syvino.scouting.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.JsonParseException
import dagger.hilt.android.qualifiers.ApplicationContext
import io.syvino.scouting.datamanager.models.UserModel
import io.syvino.scouting.di.ApplicationScope
import io.syvino.scouting.ui.viewModels.states.MapZoomCenterState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.tasks.await

@Singleton
class PrefManager @Inject constructor(
    @ApplicationContext context: Context,
    @ApplicationScope private val coroutineScope: CoroutineScope
) {

    // Emits the key of every changed preference while subscribed
    private val prefsFlow = callbackFlow<String?> {

        // The callback body runs only when the shared flow gets its first subscriber, after
        // construction, so preferences, declared further down, is already set by then.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            trySend(key)
        }

        // SharedPreferences holds listeners only weakly; the awaitClose lambda below keeps this
        // one strongly reachable while the flow is active.
        preferences.registerOnSharedPreferenceChangeListener(listener)

        // Sharing stops five seconds after the last subscriber leaves, which unregisters the
        // listener; a resubscription within that window reuses the registration. With no replay,
        // late subscribers see only later changes.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.shareIn(coroutineScope, SharingStarted.WhileSubscribed(5000L), 0)

    companion object {

        private const val preferenceFileKey = "pref_one_soil"
        private const val settingsFileKey = "settings"
        private const val baseUrlKey = "BASE_URL"
        private const val defaultBaseUrl = "https://platform-api.example/"
        private const val growthBookHostKey = "GROWTHBOOK_HOST"
        private const val defaultGrowthBookHost = "https://cdn.growthbook.io/"

        private const val userKey = "USER"
        private const val selectedLangKey = "SELECTED_LANG_ID"

        private const val selectedWsRoleIdKey = "SELECTED_WORKSPACE_ROLE_ID"

        private const val groupFilterIdKey = "SELECTED_GROUP_FILTER_ID"
        private const val seasonFilterIdKey = "SELECTED_SEASON_FILTER_ID"
        private const val labelFilterIdKey = "SELECTED_LABEL_FILTER_ID"
        private const val selectedLayerKey = "SELECTED_INDEX_FILTER_ID"
        private const val selectedRasterLayerKey = "SELECTED_RASTER_LAYER_FILTER_ID"
        private const val selectedNdviKey = "SELECTED_NDVI_FILTER_ID"
        private const val selectedRasterNdviKey = "SELECTED_RASTER_NDVI_FILTER_ID"
        private const val hideCloudyDaysKey = "HIDE_CLOUDY_DAYS"
        private const val selectedUnitKey = "SELECTED_UNIT"
        private const val selectedWorkspaceIdKey = "SELECTED_WORKSPACE_ID"
        private const val selectedPreloadDataKey = "DATA_PRELOAD"
        private const val centerZoomStateKey = "KEY_CENTER_ZOOM_STATE"
        private const val mapFieldStateKey = "KEY_MAP_FIELD_STATE"
        private const val selectedGroupOptionKey = "SELECTED_GROUP_OPTION"
        private const val selectedSortOptionKey = "SELECTED_SORT_OPTION"
        private const val selectedSortDirectionOptionKey = "SELECTED_SORT_DIRECTION_OPTION"

        // Returned by the getters and flows below when the matching key holds nothing.
        private const val noFilterSeasonId = "NO_FILTER_SEASON_ID"
        private const val noFilterGroupId = "NO_FILTER_ID"
        private const val defaultRole = "OWNER"
        private const val noFilterWorkspaceId = "NO_FILTER_WORKSPACE_ID"
        const val defaultUnit = "METRIC"

        private const val defaultLang = "en"

        const val defaultLayer = "VEGETATION"
        const val defaultRasterLayer = "VEGETATION"
        private const val defaultNdvi = "BASIC_NDVI"
        private const val defaultGroupOption = "FOLDER"
        private const val defaultSortOption = "NAME"
        private const val defaultSortDirectionOption = "START_TO_END"
        // Placeholders written in place of a temporary user's date and email; the user getter
        // checks the date field against them to tell the two user kinds apart.
        private const val noUserCreateDate = "NO_USER_CREATE_DATE"
        private const val noUserEmail = "NO_USER_EMAIL"

        // Exhaustive over the sealed User plus null, so a new User subclass makes this when fail
        // to compile until a branch is added.
        fun toUserStatus(user: User?) = when (user) {
            is User.TempUser -> UserStatus.USER_TEMPORARY
            is User.RegularUser -> UserStatus.USER_REGULAR
            null -> UserStatus.UNAUTHORIZED
        }
    }

    // Emits the stored value of the key on subscription and on every change of that key
    private inline fun <reified T> getPreferenceDistinctFlow(key: String, defaultValue: T): Flow<T> =
        prefsFlow.onSubscription { emit(key) }
            .filter { it == key }
            .map { preferences.all[it] as? T ?: defaultValue }
            .conflate()
            .distinctUntilChanged()

    /**
     * Each access builds a fresh flow over the shared listener; collecting it first yields the
     * stored language, or defaultLang when missing or not a String, and after that only changed
     * values.
     */
    val selectedLanguageFlow: Flow<String>
        get() = getPreferenceDistinctFlow(selectedLangKey, defaultLang)

    val selectedWorkspaceFlow: Flow<String>
        get() = getPreferenceDistinctFlow(selectedWorkspaceIdKey, noFilterWorkspaceId)

    val selectedUnitFlow: Flow<String>
        get() = getPreferenceDistinctFlow(selectedUnitKey, defaultUnit)

    val selectedSeasonFlow: Flow<String>
        get() = getPreferenceDistinctFlow(seasonFilterIdKey, noFilterSeasonId)

    val selectedGroupFilterFlow: Flow<String>
        get() = getPreferenceDistinctFlow(groupFilterIdKey, noFilterGroupId)

    val selectedWorkspaceRoleFlow: Flow<String>
        get() = getPreferenceDistinctFlow(selectedWsRoleIdKey, defaultRole)

    val selectedLayerFlow: Flow<String>
        get() = getPreferenceDistinctFlow(selectedLayerKey, defaultLayer)

    val selectedNdviFlow: Flow<String>
        get() = getPreferenceDistinctFlow(selectedNdviKey, defaultNdvi)

    /**
     * Falls back to a single space, not a named constant, when no label filter is stored.
     */
    val selectedLabelFilterFlow: Flow<String>
        get() = getPreferenceDistinctFlow(labelFilterIdKey, " ")

    val selectedRasterLayerFlow: Flow<String>
        get() = getPreferenceDistinctFlow(selectedRasterLayerKey, defaultRasterLayer)

    val selectedRasterNdviFlow: Flow<String>
        get() = getPreferenceDistinctFlow(selectedRasterNdviKey, defaultNdvi)

    val hideCloudyDaysFlow: Flow<Boolean>
        get() = getPreferenceDistinctFlow(hideCloudyDaysKey, false)

    // Emits the key on subscription and on every change of that key
    private fun preferenceKeyFlow(key: String): Flow<String> =
        prefsFlow.onSubscription { emit(key) }
            .filterNotNull()
            .filter { it == key }

    /**
     * Unlike the distinct flows, only the matching key stream, with null keys dropped, is built
     * here; it goes to a wrapper along with this manager and the default, so no value is read in
     * this getter.
     */
    val selectedGroupOptionFlow: Flow<String>
        get() = SelectedGroupOptionFlow(preferenceKeyFlow(selectedGroupOptionKey), this, defaultGroupOption)

    val selectedSortOptionFlow: Flow<String>
        get() = SortOptionPrefFlow(preferenceKeyFlow(selectedSortOptionKey), this, defaultSortOption)

    val selectedSortDirectionOptionFlow: Flow<String>
        get() = SortDirectionOptionPrefFlow(
            preferenceKeyFlow(selectedSortDirectionOptionKey), this, defaultSortDirectionOption
        )

    fun getSelectedMapZoomCenterStateFlow(): Flow<String> =
        SelectedMapZoomCenterStateFlow(preferenceKeyFlow(centerZoomStateKey), this, "")

    /**
     * With T as String?, a missing user yields null rather than a default object.
     */
    private val userDistinctFlow: Flow<String?>
        get() = getPreferenceDistinctFlow<String?>(userKey, null)

    /**
     * Ignores the emitted JSON and calls the user getter, which reads and parses the stored string
     * again; each new distinct JSON string triggers one parse.
     */
    val userFlow: Flow<User?>
        get() = userDistinctFlow.map { user }

    fun getUserStatusFlow(): Flow<UserStatus?> = UserStatusMapFlow(userFlow, this)

    /**
     * Plain, unencrypted file read only by baseUrl and growthBookHost; nothing in this class
     * writes to it.
     */
    private val settings: SharedPreferences = context.getSharedPreferences(settingsFileKey, Context.MODE_PRIVATE)

    /**
     * Internal so collaborators such as HideCloudyDaysCollector can read the raw map. Key names
     * use deterministic AES256_SIV so lookups by name still work, and values use AES256_GCM, both
     * under a master key held in Android Keystore.
     */
    internal val preferences: SharedPreferences = run {

        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        EncryptedSharedPreferences.create(
            context,
            preferenceFileKey,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    val selectedLanguageId: String
        get() = preferences.getString(selectedLangKey, defaultLang) ?: defaultLang

    val selectedSeasonFilterId: String
        get() = preferences.getString(seasonFilterIdKey, null) ?: noFilterSeasonId

    val selectedGroupFilterId: String
        get() = preferences.getString(groupFilterIdKey, null) ?: noFilterGroupId

    val selectedWorkspaceRoleId: String
        get() = preferences.getString(selectedWsRoleIdKey, null) ?: defaultRole

    /**
     * Missing JSON and JSON that Gson cannot parse both give MapZoomCenterState(0.0, null, null).
     */
    val centerZoomState: MapZoomCenterState
        get() {
            val json = preferences.getString(centerZoomStateKey, null)
            return if (json != null) {
                try {
                    Gson().fromJson(json, MapZoomCenterState::class.java)
                } catch (ex: Exception) {
                    MapZoomCenterState(0.0, null, null)
                }
            } else {
                MapZoomCenterState(0.0, null, null)
            }
        }

    /**
     * Same parsing and fallback as centerZoomState, over the key written by saveMapFieldState.
     */
    val mapFieldState: MapZoomCenterState
        get() {
            val json = preferences.getString(mapFieldStateKey, null)
            return if (json != null) {
                try {
                    Gson().fromJson(json, MapZoomCenterState::class.java)
                } catch (ex: Exception) {
                    MapZoomCenterState(0.0, null, null)
                }
            } else {
                MapZoomCenterState(0.0, null, null)
            }
        }

    val selectedUnit: String
        get() = preferences.getString(selectedUnitKey, defaultUnit) ?: defaultUnit

    /**
     * The setter uses edit's default apply, so memory and listeners update at once while the disk
     * write happens in the background.
     */
    var selectedWorkspaceId: String
        get() = preferences.getString(selectedWorkspaceIdKey, noFilterWorkspaceId) ?: noFilterWorkspaceId
        set(value) = preferences.edit { putString(selectedWorkspaceIdKey, value) }

    /**
     * Root of the backend, which every request of the app is made against. It lives in a plain
     * preferences file of its own, so clearing the user's preferences keeps it.
     */
    val baseUrl: String
        get() = settings.getString(baseUrlKey, defaultBaseUrl) ?: defaultBaseUrl

    /**
     * Read from the same plain settings file as baseUrl, falling back to the built-in host.
     */
    val growthBookHost: String
        get() = settings.getString(growthBookHostKey, defaultGrowthBookHost) ?: defaultGrowthBookHost

    /**
     * Parsed afresh on every read; null when no user JSON is stored.
     */
    val user: User?
        get() = preferences.getString(userKey, null)?.let {

            val userModel = Gson().fromJson(it, UserModel::class.java)
            val lastUserDate = userModel.date

            // saveUserWithPreferences writes noUserCreateDate as a temporary user's date, so such
            // a user reads back as TempUser; a RegularUser keeps its real date and email and reads
            // back as RegularUser.
            if (lastUserDate == noUserCreateDate || lastUserDate == noUserEmail) {

                User.TempUser(
                    token = userModel.token,
                    userId = userModel.userId
                )
            } else {

                User.RegularUser(
                    userId = userModel.userId,
                    token = userModel.token,
                    date = userModel.date,
                    email = userModel.email
                )
            }
        }

    fun saveCenterZoomState(state: MapZoomCenterState?) {

        // Committed synchronously, so the write has reached disk when this returns; null removes
        // the saved state, so the getter falls back to its default.
        preferences.edit(true) {

            if (state == null) remove(centerZoomStateKey)
            else putString(centerZoomStateKey, Gson().toJson(state))
        }
    }

    fun saveString(key: String, value: String) {

        preferences.edit { putString(key, value) }
    }

    /**
     * Unlike saveCenterZoomState this applies asynchronously, returning before the disk write
     * finishes.
     */
    fun saveMapFieldState(state: MapZoomCenterState?) {

        preferences.edit {

            if (state == null) remove(mapFieldStateKey)
            else putString(mapFieldStateKey, Gson().toJson(state))
        }
    }

    /**
     * Stores the user and its starting selections in one editor. For a temporary user the model
     * gets both placeholders in place of email and date.
     */
    suspend fun saveUserWithPreferences(
        groupFilterId: String,
        seasonFilterId: String,
        workspaceId: String,
        user: User,
        unit: String,
        overrideExistingData: Boolean
    ) {

        preferences.edit(commit = true) {

            // Android performs an editor's clear before its puts no matter the call order, so the
            // values below survive the wipe.
            if (overrideExistingData) clear()

            val userModel = UserModel(
                userId = user.userId,
                token = user.token,
                email = if (user is User.RegularUser) user.email else noUserEmail,
                date = if (user is User.RegularUser) user.date else noUserCreateDate
            )

            val userJson = Gson().toJson(userModel) ?: throw JsonParseException("Unable to create user json")

            putString(groupFilterIdKey, groupFilterId)
            putString(seasonFilterIdKey, seasonFilterId)
            putString(selectedWorkspaceIdKey, workspaceId)
            putString(selectedUnitKey, unit)
            putString(userKey, userJson)
            putBoolean(selectedPreloadDataKey, true)

            // The editor commits only after the messaging token deletion finishes; if await
            // throws, the exception leaves the block before commit and none of these changes are
            // saved.
            FirebaseMessaging.getInstance().deleteToken().await()
        }
    }

    /**
     * Writes the five selections in one synchronous commit, leaving the user untouched; unlike
     * saveUserWithPreferences it also stores the role.
     */
    fun saveSelectedFilters(
        groupFilterId: String,
        seasonFilterId: String,
        workspaceId: String,
        unit: String,
        role: String,
    ) {

        preferences.edit(commit = true) {

            putString(groupFilterIdKey, groupFilterId)
            putString(seasonFilterIdKey, seasonFilterId)
            putString(selectedWorkspaceIdKey, workspaceId)
            putString(selectedUnitKey, unit)
            putString(selectedWsRoleIdKey, role)
        }
    }

    sealed class User(
        val token: String,
        val userId: Int
    ) {

        class RegularUser(
            userId: Int,
            token: String,
            val date: String,
            val email: String
        ) : User(token, userId)

        class TempUser(
            token: String,
            userId: Int
        ) : User(
            token = token,
            userId = userId
        )
    }

    enum class UserStatus {
        USER_REGULAR,
        USER_TEMPORARY,
        UNAUTHORIZED
    }
}
