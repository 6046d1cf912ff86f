package io.syvino.scouting.ui.bottom_sheets

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import io.syvino.scouting.R
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.managers.DataTimeManager
import io.syvino.scouting.ui.viewModels.CropsViewModel
import io.syvino.scouting.ui.viewModels.FieldDetailsViewModel
import io.syvino.scouting.ui.viewModels.FieldsViewModel
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

/**
 * Hilt entry point, needed for the injected dataTimeManager and the Hilt-provided view models.
 */
@AndroidEntryPoint
class FieldViewBottomSheet : BottomSheetDialogFragment() {

    companion object {
        fun sendFieldAnalytics(
            fieldViewBottomSheet: FieldViewBottomSheet,
            logEvent: AnalyticsManager.FieldEvents,
            fieldState: FieldDetailsScreenState
        ) {
            // Only a loaded Success state is logged; loading or error states send no event.
            when (fieldState) {
                is FieldDetailsScreenState.Success -> {
                    // The first crop item is treated as the current crop; with no crops the type
                    // is logged as "No crop" and both dates as null.
                    val currentCrop = fieldState.cropInfoListState.cropInfoItems.firstOrNull()
                    val fieldsViewModel = fieldViewBottomSheet.fieldsViewModel

                    // The field name is sent only for EDIT_FIELD events and is null for every
                    // other event.
                    fieldsViewModel.logFieldEvent(
                        logEvent, AnalyticsManager.FieldLogParams(
                            // Field info
                            fieldUUID = fieldState.fieldCrossUuid,
                            // Crop info
                            cropType = currentCrop?.name ?: "No crop",
                            cropPlantingDate = currentCrop?.plantingDate,
                            cropHarvestDate = currentCrop?.harvestDate,
                            fieldName = if (logEvent == AnalyticsManager.FieldEvents.EDIT_FIELD) fieldState.fieldName else null,
                        )
                    )
                }

                else -> {}
            }
        }

        /**
         * Exposes the private cropsViewModel to code outside the class.
         */
        fun getCropsViewModel(fieldViewBottomSheet: FieldViewBottomSheet): CropsViewModel {
            return fieldViewBottomSheet.cropsViewModel
        }
    }

    val fieldDetailsViewModel: FieldDetailsViewModel by viewModels()
    private val cropsViewModel: CropsViewModel by viewModels()
    /**
     * Scoped to the host activity, so this instance is shared with the activity and its other
     * fragments.
     */
    private val fieldsViewModel: FieldsViewModel by activityViewModels()

    @Inject
    lateinit var dataTimeManager: DataTimeManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The sheet must be opened with a CROSS_REF_UUID argument; without it this throws
        // IllegalArgumentException. The crops update is requested on every onCreate, including
        // after recreation.
        val fieldUUID = requireNotNull(arguments?.getString("CROSS_REF_UUID")) { "field uuid is null" }

        fieldDetailsViewModel.requestRecentCropsUpdate(fieldUUID)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext()).apply {
            // Opens fully expanded instead of at the peek height.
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

            val fieldDetailsData = fieldDetailsViewModel.getFieldDetailsDataFlow(fieldUUID)
            val metaSourceState = fieldDetailsViewModel.metaWorkerInfoState

            val cropsSuggestionFlow = fieldDetailsViewModel.run {
                // Shared in the view model's scope on the default dispatcher. It stays active for
                // 5000 ms after the last collector leaves, and starts as an empty list.
                fieldDataManager.getFieldByCrossRefIdNullableFlow(fieldUUID).cropsSuggestionFlow(this).stateIn(
                    scope = viewModelScope + dispatchers.default,
                    started = SharingStarted.WhileSubscribed(5000),
                    initialValue = listOf()
                )
            }

            setContent {
                fieldViewBottomSheetContent(
                    fieldDetailsFlow = fieldDetailsData,
                    metaSourceState = metaSourceState,
                    fieldViewBottomSheet = this@FieldViewBottomSheet,
                    cropsSuggestionFlow,
                    uuid = fieldUUID
                )
            }

        }

        return view
    }
}
