package io.syvino.scouting.ui.viewModels

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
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
import io.syvino.scouting.ui.viewModels.intent.EditFieldIntent
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsDataModel
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState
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
 * Builds the field details screen state from field, crop, note, preference, network and rename
 * sources and runs the field actions: rename, delete, metadata request and share code.
 */
@HiltViewModel
class FieldDetailsViewModel @Inject constructor(
    @param:ApplicationContext private val appContext: Context,
    private val fieldDataManager: FieldDataManger,
    prefManager: PrefManager,
    dispatchersWrapper: DispatchersWrapper,
    localizationManager: LocalizationManager,
    private val dateTimeManager: DataTimeManager,
    private val mapBoxManager: MapBoxManager,
    private val networkManager: NetworkManager,
    private val noteDataManager: NoteDataManager,
    private val imageManager: ImageManager,
    private val shareCodeDataManager: ShareCodeDataManager,
    private val analyticsManager: AnalyticsManager,
    private val imageCacheManager: ImageCacheManager
) : ViewModel() {
    private val prefManager = prefManager
    private val dispatchersWrapper = dispatchersWrapper
    private val localizationManager = localizationManager

    /**
     * Null until initLoadingImage is called; the image cache state carries that null to the
     * screen.
     */
    private val imageLoadState = MutableStateFlow<String?>(null)
    private val metaWorkerInfoState: StateFlow<WorkInfo.State?>
    private val networkStatus: Flow<NetworkStatus>
    private val renameState: MutableStateFlow<EditFieldIntent?> = MutableStateFlow(null)
    private val renameStateFlow: StateFlow<EditFieldIntent?>
    private val fieldViewTranslationsState: StateFlow<FieldViewTranslations>
    private val editFieldNameTranslationsState: StateFlow<EditFieldNameTranslations>
    private val detailsPreferenceFlow: Flow<DetailsPreferenceResult?>

    /**
     * A StateFlow skips values equal to its current one, so calling this again with the same uuid
     * does not re-emit.
     */
    fun initLoadingImage(fieldUuid: String) {
        viewModelScope.launch {
            imageLoadState.value = fieldUuid
        }
    }

    fun requestRecentCropsUpdate(fieldUuid: String) {
        viewModelScope.launch {
            fieldDataManager.requestRecentCropsUpdate(fieldUuid)
        }
    }

    init {
        val workManager = WorkManager.getInstance(appContext)
        workManager.pruneWork()
        // pruneWork only clears records of finished work and runs asynchronously, so the first
        // emission below may still include them. A unique work name can hold several records; only
        // the first one's state is kept, and null means no record exists.
        val metaWorkerInfoFlow = workManager.getWorkInfosForUniqueWorkFlow("OneTimeMetaDataWork")
        // WhileSubscribed(5000L) keeps the upstream alive for five seconds after the last
        // collector leaves, so a brief gap such as a configuration change does not restart it.
        metaWorkerInfoState = metaWorkerInfoFlow.map { workInfos -> workInfos.firstOrNull()?.state }.stateIn(
            viewModelScope + dispatchersWrapper.default,
            SharingStarted.WhileSubscribed(5000L),
            null
        )
        networkStatus = networkManager.observeNetwork()
        // Read-only view of renameState for combining into the screen state.
        renameStateFlow = renameState.asStateFlow()
        // Translations are rebuilt whenever the selected language changes
        fieldViewTranslationsState =
            prefManager.selectedLanguageFlow.map { createFieldViewTranslations() }.stateIn(
                viewModelScope + dispatchersWrapper.default,
                SharingStarted.WhileSubscribed(5000L), createFieldViewTranslations()
            )
        editFieldNameTranslationsState =
            prefManager.selectedLanguageFlow.map { createEditFieldNameTranslations() }.stateIn(
                viewModelScope + dispatchersWrapper.default,
                SharingStarted.WhileSubscribed(5000L),
                createEditFieldNameTranslations()
            )
        // Emits only after every one of the four preference flows has produced a value, then again
        // on any change.
        detailsPreferenceFlow = combine(
            prefManager.selectedUnitFlow,
            prefManager.selectedRasterNdviFlow,
            prefManager.selectedRasterLayerFlow,
            prefManager.selectedWorkspaceRoleFlow
        ) { unit, rasterNdvi, rasterLayer, workspaceRole ->
            DetailsPreferenceResult(unit, rasterNdvi, rasterLayer, workspaceRole)
        }
    }

    private fun createFieldViewTranslations() = FieldViewTranslations(
        renameOption = localizationManager.translate("field.rename"),
        removeOption = localizationManager.translate("field.remove"),
        shareFieldOption = localizationManager.translate(
            "field.share_field"
        ),
        connectionPlaceholder = localizationManager.translate("warning.loader.waiting_for_connection"),
        retryTitle = localizationManager.translate("warning.loader.retry"),
        vegetationHistoryLabel = localizationManager.translate("field.vegetation_history"),
        showCloudyDays = localizationManager.translate("field.show_cloudy_days"),
        hideCloudyDays = localizationManager.translate("field.hide_cloudy_days"),
        multiCropLabel = localizationManager.translate("field.multi_crop"),
        editCrops = localizationManager.translate("field.edit"),
        whatIsGrowingLabel = localizationManager.translate("field.add_crops"),
        addCropsTitle = localizationManager.translate("field.what_growing_here"),
        notesTitle = localizationManager.translate("notes.list_name_notes"),
        addNoteTitle = localizationManager.translate("field.new_note.button"),
        noteEmptyTitle = localizationManager.translate(
            "field.note_is_empty"
        ),
        howGoingQuestion = localizationManager.translate("field.how_going"),
        addNotesTitle = localizationManager.translate(
            "field.add_notes.info"
        ),
        addNoteButton = localizationManager.translate(
            "field.add_note.button"
        ),
        deletionProgressLabel = localizationManager.translate("warning.loader.deletion_processing"),
        cropPlantingHarvestingDateTranslations = CropInfoTranslations(
            fieldPlantingDateLabel = localizationManager.translate("label.date_planting"),
            fieldHarvestingDateLabel = localizationManager.translate(
                "label.date_harvesting"
            )
        ),
        shareCodeProgressLabel = localizationManager.translate("warning.share_generating"),
        shareCodeFailTitle = localizationManager.translate("warning.share_failed"),
        cropOtherLabel = localizationManager.translate("crop.other"),
        mapLoadingMessage = localizationManager.translate("map.loading")
    )

    private fun createEditFieldNameTranslations() = EditFieldNameTranslations(renameTitle = localizationManager.translate(
        "field.rename"
    ),
        cancelLabel = localizationManager.translate("notes.notes.new_note.cancel"),
        saveLabel = localizationManager.translate("field.edit_crop.save"),
        propertyNamePlaceholder = localizationManager.translate("label.field_name")
    )

    /**
     * Each call builds a new StateFlow in viewModelScope, so callers should keep the returned flow
     * instead of calling this again for the same field.
     */
    fun getFieldDetailsDataFlow(fieldUuid: String): StateFlow<FieldDetailsScreenState> {

        val fieldDetailsDataFlow = combine(
            fieldDataManager.getFieldDataByCrossRefUuidFlow(fieldUuid),
            fieldDataManager.observeFieldBoundary(fieldUuid),
            noteDataManager.getNoteColorFlowByUuid(fieldUuid)
        ) { field, cropData, noteData ->
            FieldDetailsDataModel(field, cropData, noteData)
        }

        val cropTimelineDataFlow = fieldDataManager.getMetaDataFlow(fieldUuid)
        val fieldCropsDataFlow = fieldDataManager.observeFieldCrops(fieldUuid)

        // The hide-cloudy-days value is ignored but kept as a source so that toggling it re-emits
        // the image cache state.
        val imageCacheFlow = combine(
            fieldCropsDataFlow,
            cropTimelineDataFlow,
            imageLoadState.asStateFlow(),
            prefManager.getHideCloudyDaysFlow()
        ) { fieldCrops, metaData, loadingState, _ ->
            ImageCacheState(fieldCrops, metaData, loadingState)
        }

        // combine waits until all five sources have emitted at least once, so the screen stays
        // Loading until field data, crops, metadata, preferences, network status and the rename
        // intent are all available. The translations are read as snapshots here, so a language
        // change reaches this state only with the next emission of another source.
        return combine(imageCacheFlow, fieldDetailsDataFlow, detailsPreferenceFlow, networkStatus, renameStateFlow) { imageCache, fieldDetails, detailsPreference, network, renameIntent ->
            FieldDetailsScreenState.Success(
                fieldUuid = fieldUuid,
                imageCacheState = imageCache,
                fieldDetailsData = fieldDetails,
                detailsPreference = detailsPreference,
                networkStatus = network,
                renameIntent = renameIntent,
                translations = fieldViewTranslationsState.value,
                editFieldNameTranslations = editFieldNameTranslationsState.value
            )
        }.stateIn(
            viewModelScope + dispatchersWrapper.default,
            SharingStarted.WhileSubscribed(5000L),
            FieldDetailsScreenState.Loading
        )
    }


    suspend fun updateFieldName(update: EditFieldIntent.EditFieldName): Result<Unit> {
        networkManager.refresh()
        val id = update.fieldUuid
        val name = update.name
        // The new name is passed on as the second argument; the id comes from the same intent.
        return fieldDataManager.updateFieldNote(id, name)
    }

    suspend fun deleteField(fieldUuid: String): Result<Unit> {
        networkManager.refresh()
        return fieldDataManager.markFieldDeleted(fieldUuid)
    }

    suspend fun requestMetaSource(fieldUuid: String, dateRange: DateRangeModel): Result<Unit> {
        // A missing user throws instead of returning a failed Result, so callers must catch
        // UnauthorizedException as well as check the result.
        val user = prefManager.user ?: throw UnauthorizedException("User is empty")
        val token = prefManager.getToken()
        // Both ends are formatted with the same "yyyy-MM-dd" pattern before being wrapped for the
        // request.
        val startDate = dateTimeManager.formatDate(dateRange.startDate, "yyyy-MM-dd")
        val endDate = dateTimeManager.formatDate(dateRange.endDate, "yyyy-MM-dd")
        val apiDateRange = DateRangeApiFormatModel(startDate, endDate)
        return fieldDataManager.requestMetaSource(user.id, fieldUuid, apiDateRange, token)
    }

    suspend fun createShareCode(fieldId: Int) = shareCodeDataManager.createFieldShareCode(fieldId)

    companion object {
        // A companion function has no instance, so the view model is passed in to reach its
        // dateTimeManager.
        private fun logDateRanges(
            viewModel: FieldDetailsViewModel,
            metaPreloadDateRange: DateRangeModel,
            metaUpdateDateRange: DateRangeModel
        ) {
            // Check metaDateRange format
            val preloadDateRangeApi = viewModel.dateTimeManager.toApiFormat(metaPreloadDateRange)
            // toApiFormat can yield null, and the safe call then prints "null" in the log instead
            // of throwing.
            Log.d("META_TAG", "Preload date range: ${preloadDateRangeApi?.startDate} | End Date: ${preloadDateRangeApi?.endDate}")

            val metaUpdateDateRangeApi = viewModel.dateTimeManager.toApiFormat(metaUpdateDateRange)
            Log.d("META_TAG", "Update date range: ${metaUpdateDateRangeApi?.startDate} | End Date: ${metaUpdateDateRangeApi?.endDate}")
        }
    }
}
