/*
 * A bottom sheet that shows one field's details, identified by the CROSS_REF_UUID argument, and
 * sends the user's actions from its Compose content to three view models. onCreate starts a
 * refresh of the field's recent crops. onCreateView builds the flows the screen renders: field
 * details, meta worker info and crop name suggestions. Member methods are callbacks for that
 * content. Longer work (share, delete, map image, date range) runs in top-level suspend functions
 * that take the sheet and use its view models.
 */
package io.syvino.scouting.ui.bottom_sheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.datamanager.models.DateRangeModel
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.ui.theme.AppTheme
import io.syvino.scouting.ui.viewModels.CropsSuggestionFlow
import io.syvino.scouting.ui.viewModels.CropsViewModel
import io.syvino.scouting.ui.viewModels.FieldDetailsViewModel
import io.syvino.scouting.ui.viewModels.FieldsViewModel
import io.syvino.scouting.ui.viewModels.intent.EditCropIntent
import io.syvino.scouting.ui.viewModels.states.edit_crop.SaveApiResultState
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState
import io.syvino.scouting.ui.viewModels.states.field_details.NdviMetaState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@AndroidEntryPoint
class FieldViewBottomSheet : Hilt_FieldViewBottomSheet() {

    companion object {
        /**
         * Logs a field event with the field's cross UUID and its current crop. It is static so
         * top-level helpers such as deleteFieldAndDismiss can call it with the sheet.
         */
        fun sendFieldAnalytics(
            fieldViewBottomSheet: FieldViewBottomSheet,
            logEvent: AnalyticsManager.FieldEvents,
            fieldState: FieldDetailsScreenState
        ) {
            // Only a loaded field has the data the event needs, so every other state logs nothing.
            when (fieldState) {
                is FieldDetailsScreenState.Success -> {
                    // The first crop info item counts as the current crop. With no crops the name
                    // is "No crop" and both dates are null.
                    val currentCrop = fieldState.cropInfoListState.cropInfoItems.firstOrNull()
                    val fieldsViewModel = fieldViewBottomSheet.fieldsViewModel

                    // The old name is sent only for EDIT_FIELD events; for any other event it is
                    // null.
                    fieldsViewModel.logFieldEvent(
                        logEvent, AnalyticsManager.FieldLogParams(
                            // Field info
                            crossRefUuid = fieldState.fieldCrossUuid,
                            // Crop info
                            cropName = currentCrop?.name ?: "No crop",
                            sowingDate = currentCrop?.plantingDate,
                            harvestDate = currentCrop?.harvestDate,
                            oldFiledName = if (logEvent == AnalyticsManager.FieldEvents.EDIT_FIELD) fieldState.fieldName else null,
                        )
                    )
                }

                else -> {}
            }
        }

        /**
         * Lets code outside the class reach the private crops view model without making the
         * property public.
         */
        fun getCropsViewModel(fieldViewBottomSheet: FieldViewBottomSheet): CropsViewModel {
            return fieldViewBottomSheet.cropsViewModel
        }
    }

    /**
     * The details and crops view models belong to this sheet, but FieldsViewModel comes from the
     * activity, so field events go through the model the host shares.
     */
    val fieldDetailsViewModel: FieldDetailsViewModel by viewModels()
    /**
     * The Lazy delegates are internal so other code can get the same instances this sheet uses.
     */
    internal val cropsViewModelLazy = viewModels<CropsViewModel>()
    private val cropsViewModel: CropsViewModel by cropsViewModelLazy
    internal val fieldsViewModelLazy = activityViewModels<FieldsViewModel>()
    private val fieldsViewModel: FieldsViewModel by fieldsViewModelLazy

    @Inject
    lateinit var dataTimeManager: DataTimeManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing argument throws IllegalArgumentException with this message.
        val fieldUUID = requireNotNull(arguments?.getString("CROSS_REF_UUID")) { "field uuid is null" }

        // The refresh starts at creation, so crop data can be loading before the view is built.
        fieldDetailsViewModel.requestRecentCropsUpdate(fieldUUID)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext()).apply {
            // The sheet opens fully expanded, not at its collapsed peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_field_details, container, false)

        val fieldUUID = requireNotNull(arguments?.getString("CROSS_REF_UUID")) { "field uuid is null" }

        view.findViewById<ComposeView>(R.id.view).apply {

            // Field details, meta worker info and crop suggestions come from the same fieldUUID,
            // so they all describe one field.
            val fieldDetailsData = fieldDetailsViewModel.getFieldDetailsDataFlow(fieldUUID)
            val metaSourceState = fieldDetailsViewModel.metaWorkerInfoState

            // stateIn runs in viewModelScope on the default dispatcher, so the suggestions outlive
            // this view. WhileSubscribed(5000) keeps the upstream running for 5 seconds after the
            // last collector leaves, so a quick recreation does not restart it. Until the first
            // emission the list is empty.
            val cropsSuggestionFlow = fieldDetailsViewModel.run {
                CropsSuggestionFlow(fieldDataManager.getRecentCropsNamesByCrossRefFlow(fieldUUID), this).stateIn(
                    scope = viewModelScope + dispatchersWrapper.default,
                    started = SharingStarted.WhileSubscribed(5000),
                    initialValue = listOf()
                )
            }

            setContent {
                AppTheme(false) {
                    FieldViewBottomSheetContent(
                        fieldDetailsFlow = fieldDetailsData,
                        metaWorkerFlow = metaSourceState,
                        sheet = this@FieldViewBottomSheet,
                        cropsSuggestionFlow,
                        fieldId = fieldUUID
                    ).Content()
                }
            }

        }

        return view
    }

    /**
     * A Boolean is the hide-cloudy-days setting; anything else is a share code to share as a link.
     */
    fun onFieldSettings(selection: Any?) = FieldSettingsHandler(this, if (selection is Boolean) 0 else 1)(selection)

    /**
     * Shows the chosen NDVI date on the field map and logs the view.
     */
    fun onActionCallback(meta: NdviMetaState, fieldState: FieldDetailsScreenState) {
        // Only a loaded field has the IDs the NDVI event needs, so other states skip logging.
        if (fieldState is FieldDetailsScreenState.Success) {
            val prefManager = fieldDetailsViewModel.prefManager
            val params = AnalyticsManager.MainParams(
                fieldState.fieldCrossUuid,
                prefManager.selectedSeasonFilterId,
                prefManager.selectedWorkspaceId,
                prefManager.selectedWorkspaceRoleId,
            )
            // With no saved raster filter, the event reports BASIC_NDVI.
            val ndviFilterId = prefManager.preferences.getString("SELECTED_RASTER_NDVI_FILTER_ID", null) ?: "BASIC_NDVI"
            fieldDetailsViewModel.firebaseAnalyticsManager.logNdviEvent(AnalyticsManager.NDVIEvents.VIEW_NDVI, params, ndviFilterId)
        }
        // This runs whether or not the event was logged, so the chosen date is shown even before
        // the field has loaded.
        fieldDetailsViewModel.imageLoadState.value = meta.itemId
    }

    fun shareField(
        scope: CoroutineScope,
        fieldState: FieldDetailsScreenState.Success,
        shareResult: MutableState<SaveApiResultState?>
    ) {
        // The share runs in the caller's scope, and its progress and outcome reach the UI only
        // through shareResult.
        scope.launch { shareFieldAndReport(shareResult, this@FieldViewBottomSheet, fieldState.fieldCrossId) }
    }

    fun onOpenLastNoteClick(noteUuid: String) {
        val bottomSheet = NoteViewBottomSheet()
        bottomSheet.arguments = bundleOf("NOTE_UUID" to noteUuid)
        // It uses the child fragment manager, so the note sheet belongs to this sheet and goes
        // away with it.
        bottomSheet.show(childFragmentManager, "NoteViewBottomSheet")
    }

    fun onDateRangeClick(scope: CoroutineScope, fieldUUID: String, dateRange: DateRangeModel) {
        // The request runs in the caller's coroutine scope, not in a view model scope.
        scope.launch { requestMetaSourceForField(this@FieldViewBottomSheet, fieldUUID, dateRange) }
    }

    /**
     * A dismissed picker gives no date and changes nothing.
     */
    fun changeCropData(intent: EditCropIntent.EditCropDateIntent, dateInMillis: Long?) {
        dateInMillis?.let { cropsViewModel.updateItemDate(it, intent) }
    }

    fun changeCropModel(intent: EditCropIntent.EditCropModelIntent, cropUuid: String) =
        cropsViewModel.updateItemCropModel(cropUuid, intent)

    fun addCrop(cropUuid: String) = cropsViewModel.addItem(cropUuid)
}
