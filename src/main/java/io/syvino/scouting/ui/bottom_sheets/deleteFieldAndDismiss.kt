/*
 * Logs a DELETE_FIELD event, starts a local data upload and closes the sheet. The event is logged
 * only if the field state is Success.
 */
package io.syvino.scouting.ui.bottom_sheets

import androidx.compose.runtime.State
import io.syvino.scouting.managers.AnalyticsManager
import io.syvino.scouting.ui.bottom_sheets.FieldViewBottomSheet.Companion.sendFieldAnalytics
import io.syvino.scouting.ui.viewModels.states.field_details.FieldDetailsScreenState
import io.syvino.scouting.utils.WorkerUtils

suspend fun deleteFieldAndDismiss(
    fieldViewBottomSheet: FieldViewBottomSheet,
    fieldState: State<FieldDetailsScreenState>
) {
    sendFieldAnalytics(
        fieldViewBottomSheet,
        AnalyticsManager.FieldEvents.DELETE_FIELD,
        fieldState.value
    )

    // The context is read before dismiss, while the sheet is still attached; requireContext throws
    // once the fragment is detached.
    WorkerUtils.runLocalDataUpload(fieldViewBottomSheet.requireContext())
    fieldViewBottomSheet.dismiss()
}
