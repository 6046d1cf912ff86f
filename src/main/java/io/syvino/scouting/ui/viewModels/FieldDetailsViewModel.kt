/*
 * Keeps the field details screen's state up to date and runs its field actions. Field, crop and
 * note flows, NDVI metadata and source flows, preference flows, network status and a bitmap holder
 * are merged by combine into one FieldDetailsScreenState StateFlow per field. Translation flows
 * rebuild their text whenever the selected language changes. WorkManager progress for the unique
 * metadata job is mapped into metaWorkerInfoState. The suspend actions (rename, delete, metadata
 * request, share code) pass through to the data managers and return their results to the caller.
 */
package io.syvino.scouting.ui.viewModels

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.syvino.scouting.data.PrefManager
import io.syvino.scouting.datamanager.FieldDataManger
import io.syvino.scouting.datamanager.MapBoxManager
import io.syvino.scouting.datamanager.NoteDataManager
import io.syvino.scouting.datamanager.ShareCodeDataManager
import io.syvino.scouting.datamanager.models.DateRangeApiFormatModel
import io.syvino.scouting.datamanager.models.DateRangeModel
import io.syvino.scouting.exceptions.UnauthorizedException
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.managers.ImageCacheManager
import io.syvino.scouting.managers.ImageManager
import io.syvino.scouting.managers.LocalizationManager
import io.syvino.scouting.managers.NetworkManager
import io.syvino.scouting.network.utils.dataWrapper.NetworkType
import io.syvino.scouting.ui.viewModels.intent.EditFieldIntent
import io.syvino.scouting.ui.viewModels.states.field_details.DetailsPreferenceState
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsDataModel
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState
import io.syvino.scouting.ui.viewModels.states.field_details.MetaWorkerState
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaSourceState
import io.syvino.scouting.ui.viewModels.translations.CropInfoTranslations
import io.syvino.scouting.ui.viewModels.translations.EditFieldNameTranslations
import io.syvino.scouting.ui.viewModels.translations.FieldViewTranslations
import io.syvino.scouting.utils.DispatchersWrapper
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Builds the field details screen state from field, crop, note, preference, network and image
 * sources and runs the field actions: rename, delete, metadata request and share code.
 */
@HiltViewModel
class FieldDetailsViewModel @Inject constructor(
    @param:ApplicationContext val appContext: Context,
    val fieldDataManager: FieldDataManger,
    prefManager: PrefManager,
    dispatchersWrapper: DispatchersWrapper,
    localizationManager: LocalizationManager,
    val dataTimeManager: DataTimeManager,
    val mapBoxManager: MapBoxManager,
    private val networkManager: NetworkManager,
    private val noteDataManager: NoteDataManager,
    val imageManager: ImageManager,
    val shareCodeDataManager: ShareCodeDataManager,
    val firebaseAnalyticsManager: AnalyticsManager,
    val imageCacheManager: ImageCacheManager
) : ViewModel() {
    /**
     * These constructor parameters are re-exposed as public properties so that code holding the
     * view model can read them. They are declared above the init block, so they are already
     * assigned when init calls createFieldViewTranslations for the initial values.
     */
    val prefManager = prefManager
    val dispatchersWrapper = dispatchersWrapper
    val localizationManager = localizationManager

    /**
     * The NDVI source chosen on the screen; null until one is chosen, which shows the default one.
     */
    val imageLoadState = MutableStateFlow<String?>(null)
    /**
     * Starts as null and stays null until the mapped WorkManager flow emits. It is assigned once
     * in init.
     */
    val metaWorkerInfoState: StateFlow<MetaWorkerState?>
    /**
     * Assigned in init from observeNetwork. This is the fourth input of the screen-state combine,
     * so a network change recomputes the screen state.
     */
    private val networkStatus: Flow<NetworkType>
    /**
     * A writable Bitmap holder. Its read-only view is the last combine input, so setting a value
     * here re-emits the screen state with that bitmap.
     */
    internal val renameState: MutableStateFlow<Bitmap?> = MutableStateFlow(null)
    private val renameStateFlow: StateFlow<Bitmap?>
    val translationsFlow: StateFlow<FieldViewTranslations>
    val editFieldNameTranslationsState: StateFlow<EditFieldNameTranslations>
    /**
     * A cold flow that is not shared with stateIn, so each screen-state flow built by
     * getFieldDetailsDataFlow collects the four preference flows on its own.
     */
    private val detailsPreferenceFlow: Flow<DetailsPreferenceState>

    /**
     * Loads the raster image through the image cache; the loaded bitmap re-emits the screen state.
     */
    fun initLoadingImage(imageUrl: String) {
        // Runs in viewModelScope, so loading is cancelled when the view model is cleared. The
        // loader is built and invoked at once through its invoke operator.
        viewModelScope.launch {
            LoadingImageLoader(this@FieldDetailsViewModel, imageUrl)()
        }
    }

    /**
     * A fire-and-forget wrapper that lets non-suspending callers trigger the suspend
     * updateRecentCrops. No result or error is returned to the caller.
     */
    fun requestRecentCropsUpdate(fieldUuid: String) {
        viewModelScope.launch {
            updateRecentCrops(fieldUuid)
        }
    }

    /**
     * Every val declared above without an initializer must be assigned exactly once here.
     * renameStateFlow relies on renameState, whose initializer runs earlier because it appears
     * earlier in the class.
     */
    init {
        val workManager = WorkManager.getInstance(appContext)
        // Removes finished work records from WorkManager's store, so stale results of an earlier
        // metadata job are less likely to appear in the state.
        workManager.pruneWork()
        // The name must match the one used when the metadata work is enqueued; this flow emits the
        // WorkInfo list for that unique work.
        val metaWorkerInfoFlow = workManager.getWorkInfosForUniqueWorkFlow("OneTimeMetaDataWork")
        // With WhileSubscribed(5000L) the upstream stays active for five seconds after the last
        // collector leaves, so a short resubscription, such as a configuration change, reuses it.
        metaWorkerInfoState = MetaWorkerInfoMapFlow(metaWorkerInfoFlow, this).stateIn(
            viewModelScope + dispatchersWrapper.default,
            SharingStarted.WhileSubscribed(5000L),
            null
        )
        networkStatus = networkManager.observeNetwork()
        // A read-only view, so only code that can reach renameState can change the bitmap.
        renameStateFlow = renameState.asStateFlow()
        // Translations are rebuilt whenever the selected language changes
        translationsFlow =
            prefManager.selectedLanguageFlow.map { createFieldViewTranslations() }.stateIn(
                viewModelScope + dispatchersWrapper.default,
                SharingStarted.WhileSubscribed(5000L), createFieldViewTranslations()
            )
        // Uses the same pattern as translationsFlow. The initial value is built eagerly, so the
        // dialog text is available before the language flow emits.
        editFieldNameTranslationsState =
            prefManager.selectedLanguageFlow.map { createEditFieldNameTranslations() }.stateIn(
                viewModelScope + dispatchersWrapper.default,
                SharingStarted.WhileSubscribed(5000L),
                createEditFieldNameTranslations()
            )
        // Emits once all four preference flows have emitted, and then again whenever any one of
        // them changes, passing the latest four values to the factory.
        detailsPreferenceFlow = combine(
            prefManager.selectedUnitFlow,
            prefManager.selectedRasterNdviFlow,
            prefManager.selectedRasterLayerFlow,
            prefManager.selectedWorkspaceRoleFlow
        ) { unit, rasterNdvi, rasterLayer, workspaceRole ->
            DETAILS_PREFERENCE_FACTORY(unit, rasterNdvi, rasterLayer, workspaceRole)
        }
    }

    /**
     * Called once for the initial value and again for each language emission. Each call translates
     * every key anew.
     */
    private fun createFieldViewTranslations() = FieldViewTranslations(
        optionRenameField = localizationManager.translate("field.rename"),
        optionRemoveField = localizationManager.translate("field.remove"),
        optionShareField = localizationManager.translate(
            "field.share_field"
        ),
        connectionPlaceholder = localizationManager.translate("warning.loader.waiting_for_connection"),
        retryTitle = localizationManager.translate("warning.loader.retry"),
        vegetationHistory = localizationManager.translate("field.vegetation_history"),
        showCloudyDays = localizationManager.translate("field.show_cloudy_days"),
        hideCloudyDays = localizationManager.translate("field.hide_cloudy_days"),
        multiCrop = localizationManager.translate("field.multi_crop"),
        edit = localizationManager.translate("field.edit"),
        cropPlaceholderText = localizationManager.translate("field.add_crops"),
        cropPlaceholderTitle = localizationManager.translate("field.what_growing_here"),
        notesTitle = localizationManager.translate("notes.list_name_notes"),
        newNote = localizationManager.translate("field.new_note.button"),
        emptyNote = localizationManager.translate(
            "field.note_is_empty"
        ),
        notePlaceHolderTitle = localizationManager.translate("field.how_going"),
        notePlaceHolderText = localizationManager.translate(
            "field.add_notes.info"
        ),
        addNote = localizationManager.translate(
            "field.add_note.button"
        ),
        deletionLoader = localizationManager.translate("warning.loader.deletion_processing"),
        cropInfoTranslations = CropInfoTranslations(
            plantingDate = localizationManager.translate("label.date_planting"),
            harvestDate = localizationManager.translate(
                "label.date_harvesting"
            )
        ),
        shareLoader = localizationManager.translate("warning.share_generating"),
        shareErrorLoader = localizationManager.translate("warning.share_failed"),
        otherCrop = localizationManager.translate("crop.other"),
        loadingState = localizationManager.translate("map.loading")
    )

    /**
     * Builds the rename dialog text. The rename title reuses the field.rename key that the options
     * menu also uses.
     */
    private fun createEditFieldNameTranslations() = EditFieldNameTranslations(renameTitle = localizationManager.translate(
        "field.rename"
    ),
        cancel = localizationManager.translate("notes.notes.new_note.cancel"),
        save = localizationManager.translate("field.edit_crop.save"),
        placeholder = localizationManager.translate("label.field_name")
    )

    /**
     * Each call builds a new StateFlow with its own upstream subscriptions, so a screen should
     * call it once per field and keep the result.
     */
    fun getFieldDetailsDataFlow(fieldUuid: String): StateFlow<FieldDetailsScreenState> {

        // Field, crop and note data for the same field uuid are merged. A change to any one of
        // them rebuilds the details model.
        val fieldDetailsDataFlow = combine(
            fieldDataManager.getFieldDataByCrossRefUuidFlow(fieldUuid),
            fieldDataManager.getCropDataByCrossRefUuidFlow(fieldUuid),
            noteDataManager.getFieldNotesWithImagesFlow(fieldUuid)
        ) { field, cropData, noteData ->
            FieldDetailsDataModel(field, cropData, noteData)
        }

        // Metadata and source flows are keyed by the same uuid and feed only the NDVI/image part
        // of the state.
        val cropTimelineDataFlow = fieldDataManager.getMetaDataFlow(fieldUuid)
        val fieldCropsDataFlow = fieldDataManager.getMetaSourceFlow(fieldUuid)

        // Because imageLoadState is one of these inputs, choosing a different NDVI source, or
        // toggling hide-cloudy-days, recomputes the screen state.
        val imageCacheFlow = combine(
            fieldCropsDataFlow,
            cropTimelineDataFlow,
            imageLoadState.asStateFlow(),
            prefManager.hideCloudyDaysFlow
        ) { fieldCrops, metaData, loadingState, hideCloudyDays ->
            NdviMetaSourceState(fieldCrops, metaData, loadingState, hideCloudyDays)
        }

        // combine waits until all five sources have emitted at least once, so the screen stays
        // Loading until field data, crops, metadata, preferences, network status and the loaded
        // image are all available.
        return combine(imageCacheFlow, fieldDetailsDataFlow, detailsPreferenceFlow, networkStatus, renameStateFlow) { imageCache, fieldDetails, detailsPreference, network, bitmap ->
            buildFieldDetailsScreenState(imageCache, fieldDetails, detailsPreference, network, bitmap, fieldUuid)
        }.stateIn(
            viewModelScope + dispatchersWrapper.default,
            SharingStarted.WhileSubscribed(5000L),
            FieldDetailsScreenState.Loading
        )
    }


    /**
     * Refreshes the network state first, then saves the name locally and returns the manager's
     * Result unchanged.
     */
    suspend fun updateFieldName(update: EditFieldIntent.EditFieldName): Result<Int> {
        networkManager.refresh()
        val id = update.fieldUuid
        val name = update.name
        return fieldDataManager.saveEditFieldNameLocal(id, name)
    }

    /**
     * Follows the same order as the rename: a network refresh first, then the local delete, whose
     * Result is passed straight through.
     */
    suspend fun deleteField(fieldUuid: String): Result<Unit> {
        networkManager.refresh()
        return fieldDataManager.deleteFieldLocal(fieldUuid)
    }

    /**
     * Converts both dates to the four-digit-year, two-digit-month, two-digit-day pattern before
     * the fetch. The manager's Result is returned as is.
     */
    suspend fun requestMetaSource(fieldUuid: String, dateRange: DateRangeModel): Result<String> {
        // With no stored user this throws instead of returning a failed Result, so callers must
        // catch UnauthorizedException separately.
        val user = prefManager.user ?: throw UnauthorizedException("User is empty")
        val token = user.token
        val startDate = dataTimeManager.formatDate(dateRange.startDate, "yyyy-MM-dd")
        val endDate = dataTimeManager.formatDate(dateRange.endDate, "yyyy-MM-dd")
        val apiDateRange = DateRangeApiFormatModel(startDate, endDate)
        // The numeric user id is sent as a String, together with the user's token.
        return fieldDataManager.fetchFieldMetaSource(user.userId.toString(), fieldUuid, apiDateRange, token)
    }

    /**
     * Takes the numeric field id rather than the uuid and returns whatever createFieldShareCode
     * returns.
     */
    suspend fun createShareCode(fieldId: Int) = shareCodeDataManager.createFieldShareCode(fieldId)

    companion object {
        // A companion function has no instance, so the view model is passed in to reach its
        // dataTimeManager.
        internal fun logDateRanges(
            viewModel: FieldDetailsViewModel,
            metaPreloadDateRange: DateRangeModel?,
            metaUpdateDateRange: DateRangeModel?
        ) {
            // Check metaDateRange format
            val preloadDateRangeApi = viewModel.dataTimeManager.toApiFormat(metaPreloadDateRange)
            // The safe calls mean a null range logs the text "null" for both dates instead of
            // throwing.
            Log.d("META_TAG", "Preload date range: ${preloadDateRangeApi?.startDate} | End Date: ${preloadDateRangeApi?.endDate}")

            val metaUpdateDateRangeApi = viewModel.dataTimeManager.toApiFormat(metaUpdateDateRange)
            // Formats the update range the same way under the same log tag, so the two ranges can
            // be compared in the log.
            Log.d("META_TAG", "Update date range: ${metaUpdateDateRangeApi?.startDate} | End Date: ${metaUpdateDateRangeApi?.endDate}")
        }
    }
}
