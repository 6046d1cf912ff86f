package io.syvino.scouting.ui.bottom_sheets

import io.syvino.scouting.datamanager.models.DateRangeModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DateRangeLaunchHandler(
    val scope: CoroutineScope,
    val sheet: FieldViewBottomSheet,
) : (String, DateRangeModel) -> Unit {
    /**
     * launch returns at once. The request is cancelled along with scope.
     */
    override fun invoke(p1: String, p2: DateRangeModel) {
        /* Handles a date range selected for the field in a coroutine. */
        scope.launch {
            requestMetaSourceForField(sheet, p1, p2)
        }
    }
}
